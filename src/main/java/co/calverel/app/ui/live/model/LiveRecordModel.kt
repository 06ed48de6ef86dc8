/*
 * Response bean for one live-broadcast record, with clock-in and clock-out dates, cumulative gross
 * profit and turnover, and the user id.
 */
package co.calverel.app.ui.live.model

import co.calverel.app.common.model.BaseRspBeans

class LiveRecordModel : BaseRspBeans() {

    /**
     * 打卡日期
     */
    var clockInDate: String? = null

    /**
     * 打卡日期
     */
    var clockOutDate: String? = null


    var liveBroadcast: String? = null

    /**
     * 累计毛利
     */
    var liveBroadcastGrossProfit: String? = null

    /**
     * 累计营业额
     */
    var liveBroadcastTurnover: String? = null
    var userId :Long? = null
}

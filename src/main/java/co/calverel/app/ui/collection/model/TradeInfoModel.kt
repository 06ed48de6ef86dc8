package co.calverel.app.ui.collection.model

import co.calverel.app.common.model.BaseRspBeans

/**
 * One detail row of the order screen.
 */
class TradeInfoModel : BaseRspBeans() {
    var title: String? = null
    var price: String? = null
    var num: String? = null
    var integral: String? = null
    var address: String? = null
    var time: String? = null
}

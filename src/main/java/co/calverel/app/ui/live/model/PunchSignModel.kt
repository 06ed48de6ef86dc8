/*
 * Holds clock-in and clock-out dates and values, a user id, a liveBroadcast string and a clockTag
 * on top of BaseParams, all null until set.
 */
package co.calverel.app.ui.live.model

import co.calverel.app.common.model.BaseParams

class PunchSignModel : BaseParams() {

    var clockInDate: String? = null

    var clockIn: String? = null

    var userId: Long? = null

    var liveBroadcast: String? = null

    var clockOutDate: String? = null

    var clockOut: String? = null

    var clockTag: Int? = null

    /**
     * Copies six fields from model, so clockTag on this object keeps its current value.
     */
    fun setObj(model: PunchSignModel) {
        this.clockInDate = model.clockInDate
        this.clockIn = model.clockIn
        this.userId = model.userId
        this.liveBroadcast = model.liveBroadcast
        this.clockOutDate = model.clockOutDate
        this.clockOut = model.clockOut
    }

}

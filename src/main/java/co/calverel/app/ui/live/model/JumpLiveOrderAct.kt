/*
 * Plain holder of a user id, a broadcast name and a date range.
 */
package co.calverel.app.ui.live.model

class JumpLiveOrderAct {
    var userId: Long? = null
    var liveBroadcast: String? = null
    var formDate: String? = null
    var toDate: String? = null
}

/*
 * Adds one nullable live room id to BaseBeans, null until set.
 */
package co.calverel.app.ui.live.popup

import co.calverel.app.ui.login.model.BaseBeans

class LivePunchPopupModel : BaseBeans() {
    // 直播间id
    var liveBroadcast: String? = null
}

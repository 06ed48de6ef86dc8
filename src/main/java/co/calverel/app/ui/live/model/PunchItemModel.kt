/*
 * Parameter bean for one punch, holding a sign model, punch and standard times, a holiday flag and
 * two source codes.
 */
package co.calverel.app.ui.live.model

import co.calverel.app.common.model.BaseParams

class PunchItemModel : BaseParams() {
    var signModel: PunchSignModel? = null
    var punchTime: String? = null
    var standardTime: String? = null
    var holidays: Boolean? = null
    var sourceType:Int? = null
    var clockSourceType:Int? = null
}

package co.calverel.app.ui.login.model

import java.io.Serializable

/**
 * Base of the request and list beans: the record id and its remarks, both null until set.
 */
open class BaseBeans : Serializable {
    var id: Long? = null
    var remarks: String? = null
}

package co.calverel.app.ui.login.model

/**
 * User part of the SMS login reply.
 */
class UserInfo : BaseBeans() {
    var realName: String? = null
    var phone: String? = null
}

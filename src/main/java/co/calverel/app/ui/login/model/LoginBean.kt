package co.calverel.app.ui.login.model

/**
 * Reply of the password login; the session token comes in the x-auth-token header.
 */
class LoginBean : BaseBeans() {
    var realName: String? = null
}

package co.calverel.app.ui.login.model

/**
 * Body of the send-code and login requests; unset fields are left out by fastjson.
 */
class Login {
    var phone: String? = null
    var smsCode: String? = null
    var password: String? = null
}

package co.calverel.app.ui.login.model

/**
 * The logged-in user inside UserInfoModel.
 */
class User : BaseBeans() {
    var realName: String? = null
    var phone: String? = null
}

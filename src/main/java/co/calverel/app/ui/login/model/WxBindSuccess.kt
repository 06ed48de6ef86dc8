/*
 * Carries one success flag, false unless passed to the one-argument constructor.
 */
package co.calverel.app.ui.login.model

class WxBindSuccess {
    var isSuccess: Boolean = false

    constructor(isSuccess: Boolean) {
        this.isSuccess = isSuccess
    }

    constructor() {}
}

/*
 * Carries one refresh flag, false unless passed to the one-argument constructor.
 */
package co.calverel.app.ui.login.model

class LoginRefreshDeal {
    var isRefresh: Boolean = false

    constructor(isRefresh: Boolean) {
        this.isRefresh = isRefresh
    }

    constructor() {}
}

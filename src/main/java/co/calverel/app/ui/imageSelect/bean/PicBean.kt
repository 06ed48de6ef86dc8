/*
 * Empty subclass of BaseBeans that declares no fields of its own.
 */
package co.calverel.app.ui.imageSelect.bean

import co.calverel.app.ui.login.model.BaseBeans

class PicBean :BaseBeans()

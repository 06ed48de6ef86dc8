/*
 * Event model that carries the selected images as a nullable list of strings.
 */
package co.calverel.app.ui.imageSelect.bean

import co.calverel.app.base.BaseEventModel

/**
 * 选择照片后给回的
 */
class EImageSelect:BaseEventModel() {
    var images:List<String>? = null
}

/*
 * Sets four fields on the receiver and returns that same object, so calls can be chained.
 */
package co.calverel.app.common.model

fun BtnListModel.obj(text: String, value: String, resId: Int, tag: String): BtnListModel {
    this.text = text
    this.value = value
    this.resId = resId
    this.tag = tag
    return this
}

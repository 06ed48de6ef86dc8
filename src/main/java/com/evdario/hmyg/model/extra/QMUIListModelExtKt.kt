/*
 * Sets text, value, index and text colour on an existing QMUIListModel through its setters, then
 * returns that same instance for chaining.
 */
@file:JvmName("QMUIListModelExtKt")

package com.evdario.hmyg.model.extra

/**
 * 字段扩展
 *
 */
fun QMUIListModel.newObj(
    text: String,
    value: String,
    index: Int,
    textColor: Int

): QMUIListModel {

    this.setText(text)

    this.setValue(value)

    this.setIndex(index)

    this.setTextColor(textColor)

    return this
}

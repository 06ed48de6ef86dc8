/*
 * Two in-place filler extensions, each copying its arguments into the receiver and returning the
 * receiver itself rather than a new object.
 */
package co.calverel.app.ui.entry.model

import co.calverel.app.base.BaseFragment

fun EntryActListModel.newObj(
        title: String,
        tag: String
): EntryActListModel
{
    this.title = title
    this.tag = tag
    return this
}

/**
 * Leaves messageCount, showMessage and navId as they were.
 */
fun EntryTabModel.newObj(
        text: String,
        selectRes: Int,
        normalRes: Int,
        selected: Boolean,
        fragment: BaseFragment<*,*>
): EntryTabModel
{
    this.text = text
    this.selectRes = selectRes
    this.normalRes = normalRes
    this.selected = selected
    this.fragment = fragment
    return this
}

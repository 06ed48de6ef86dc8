package co.calverel.app.ui.entry.model

/**
 * One row of the entry list.
 */
class EntryActListModel {
    var title: String? = null
    var tag: String? = null
}

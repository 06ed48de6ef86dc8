/*
 * Mutable bean for one tab entry; every field is nullable and starts null until the newObj
 * extension or other code assigns it.
 */
package co.calverel.app.ui.entry.model

import co.calverel.app.base.BaseFragment
import co.calverel.app.ui.login.model.BaseBeans

class EntryTabModel: BaseBeans()
{
    var fragment: BaseFragment<*,*>? = null
    var text: String? = null
    var normalRes: Int? = null
    var selectRes: Int? = null
    var messageCount: Int? = null
    var showMessage: Boolean? = null
    var selected: Boolean? = null
    var navId: Int? = null
}

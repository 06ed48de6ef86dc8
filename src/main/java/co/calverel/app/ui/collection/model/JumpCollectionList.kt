/*
 * Intent model subclass whose only member is one string constant.
 */
package co.calverel.app.ui.collection.model

import co.calverel.app.base.BaseIntentModel

class JumpCollectionList : BaseIntentModel()
{
    companion object
    {
        const val INVENTORY_DETAIL = "InventoryDetail"
    }
}

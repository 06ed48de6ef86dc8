/*
 * Intent model that adds one nullable product name field.
 */
package co.calverel.app.ui.collection.model

import co.calverel.app.base.BaseIntentModel

class JumpOrderList : BaseIntentModel()
{
    var productName: String? = null // 产品名称
}

/*
 * Declares a response bean type that adds no members to BaseRspBeans.
 */
package co.calverel.app.ui.collection.model

import co.calverel.app.common.model.BaseRspBeans

class InventoryRecordsModel : BaseRspBeans()

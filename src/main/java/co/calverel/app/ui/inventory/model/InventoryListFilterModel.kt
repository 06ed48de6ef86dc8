/*
 * Holds mutable, nullable filter values for an inventory list, covering dates, warehouses, type,
 * number and status. Calling reset() sets most of them back to null so the same object can be
 * reused.
 */
package co.calverel.app.ui.inventory.model

import co.calverel.app.common.model.BaseFilterBeans

class InventoryListFilterModel : BaseFilterBeans() {
    var startDate: String? = null
    var endDate: String? = null
    var warehouse: String? = null
    var warehouseId: Long? = null
    var inboundOutboundType: String? = null
    var inboundOutboundTypeText: String? = null
    var number: String? = null
    var status: String? = null
    var intoWarehouse: String? = null
    var outWarehouse: String? = null
    var intoWarehouseId: Long? = null
    var outWarehouseId: Long? = null
    var inbound: Boolean? = null //入库单 true ，false 调拨单
    var statusName:String? = null

    /**
     * Sets the filter fields back to null. The inbound, intoWarehouse and outWarehouse fields are
     * not cleared, so the list kind and the warehouse names keep their values across a reset.
     */
    fun reset() {
        warehouse = null
        warehouseId = null
        inboundOutboundType = null
        inboundOutboundTypeText = null
        startDate = null
        endDate = null
        number = null
        status = null
        intoWarehouseId = null
        outWarehouseId = null
        statusName = null
    }



}

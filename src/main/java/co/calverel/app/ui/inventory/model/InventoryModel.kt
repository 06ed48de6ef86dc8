/*
 * Holds one inventory record that covers both inbound documents and warehouse transfers. Every
 * field is nullable and is filled by whoever builds the record.
 */
package co.calverel.app.ui.inventory.model

import co.calverel.app.ui.collection.model.CollectionModel
import co.calverel.app.ui.login.model.BaseBeans

//入库
class InventoryModel : BaseBeans() {
    /**
     * The total is kept as a String, so any arithmetic on it needs parsing first.
     */
    var totalAmount: String? = null
    var warehouseId: Long? = null
    var warehouse: String? = null
    var inbound: Boolean? = null
    var inboundOutbound: String? = null
    var inboundOutboundType: String? = null
    var inboundOutboundSources: String? = null
    var inboundOutboundTime: String? = null
    var inboundSources: String? = null
    var btnList: List<String>? = null
    /**
     * Line items reuse CollectionModel rather than a type of their own.
     */
    var items: List<CollectionModel>? = null
    //调货
    var intoWarehouse : String? = null  //目标仓库
    var outWarehouse :String? = null //发货仓库
    var intoWarehouseId :Long? = null //目标仓库id
    var outWarehouseId :Long? = null //发货仓库id

    /**
     * Ids are Long and names are String, and each id is paired with a matching name field.
     */
    var transferPersonId :Long? = null //出库操作人
    var transferPersonName :String? = null //出库Or操作人

    var operatorId :Long? = null //入库操作人
    var operatorName :String? = null //入库操作人
    var transferorPersonId :Long? = null //入库操作人
    var transferorPersonName :String? = null //入库操作人
    var transferDate :String? = null //操作时间
    var transferorDate :String? = null //操作时间
    var statusName :String? = null //状态
    var logisticsCompany :String? = null //物流公司
    var logisticsNumber :String? = null //物流单号
}

package co.calverel.app.ui.live.model

import co.calverel.app.common.model.BaseRspBeans

/**
 * One line of a live order. The list shows lines flat, so each line also carries its order's
 * fields; header and bottom mark an order's first and last line.
 */
class LiveOrderItemModel : BaseRspBeans() {
    var name: String? = null
    var price: String? = null
    var qty: String? = null
    var skuId: String? = null
    var pic: String? = null
    var shopStatusName: String? = null
    var statusName: String? = null
    var orderDate: String? = null
    var buyerPaidAmount: String? = null
    var shopName: String? = null
    var referrerName: String? = null
    var shopBuyerId: String? = null
    var header: Boolean? = null
    var bottom: Boolean? = null
    var itemCount: Int? = null
    var parentId: Long? = null
}

/*
 * Response bean that describes one live-broadcast order: its amounts, buyer, receiver, logistics,
 * shop and status data, plus its line items. Every field is nullable, and most are Strings,
 * including the money values and the order type. Callers must therefore parse values before doing
 * arithmetic and compare the type as text, "1" or "-1".
 */
package co.calverel.app.ui.live.model

import co.calverel.app.common.model.BaseRspBeans

class LiveOrderModel : BaseRspBeans() {
    /**
     * 当前实收
     */
    var buyerPaidAmount: String? = null
    /**
     * 1 销售单  -1 退货单
     */
    var type: String? = null
    /**
     * 购方纳税人编号
     */
    var buyerTaxNo: String? = null


    var chosenChannel: String? = null


    var created: String? = null


    var costAmount: String? = null


    var endTime: String? = null


    var freeAmount: String? = null


    var freight: String? = null


    var grossMargin: String? = null


    var grossProfit: String? = null


    var invoiceTitle: String? = null


    var invoiceType: String? = null


    var liveBroadcast: String? = null


    var logisticsCompany: String? = null


    var logisticsNumber: String? = null


    var logisticsStatus: String? = null


    var modified: String? = null


    /**
     * oid is the only numeric field here, while soId, shopId and outerPayId are all Strings.
     */
    var oid: Long? = null


    var orderDate: String? = null


    var orderFrom: String? = null


    var outerPayId: String? = null


    /**
     * 应付金额
     */
    var paidAmount: String? = null


    /**
     * 当前应收（或应付）
     */
    var payAmount: String? = null


    var payDate: String? = null


    var questionDesc: String? = null


    var realName: String? = null


    var receiverAddress: String? = null


    var receiverMobile: String? = null


    var receiverName: String? = null


    var receiverPhone: String? = null


    var referrerName: String? = null


    var sellerIncomeAmount: String? = null


    var sendDate: String? = null


    var shipment: String? = null


    /**
     * 买家在店铺的昵称
     */
    var shopBuyerId: String? = null


    /**
     * 店铺id
     */
    var shopId: String? = null


    var shopName: String? = null


    /**
     * 直播订单状态名称
     */
    var shopStatusName: String? = null


    var shopStatus: String? = null


    var signTime: String? = null


    var soId: String? = null


    var status: String? = null


    var statusName: String? = null


    /**
     * 订单总额
     */
    var totalAmount: String? = null

    var openId: String? = null

    /**
     * These are the line items of the order, and the list may be null as well as empty.
     */
    var items: List<LiveOrderItemModel>? = null
}

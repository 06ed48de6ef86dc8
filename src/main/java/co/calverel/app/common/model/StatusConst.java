/*
 * Groups order and listing status keys as private string constants. Several share their values
 * with the action keys in BtnListConst: subscribe, withdraw, submit, subscriptionEnd, shipped and
 * received. Each comment gives the Chinese meaning of its key.
 */
package co.calverel.app.common.model;

public class StatusConst {


    /**
     * 上架
     */
    private static final String SUBSCRIBE = "subscribe";

    /**
     * 下架
     */
    private static final String WITHDRAW = "withdraw";

    /**
     * 寄售销售中心
     */
    private static final String CONSIGNMENT_SALE_CENTRE = "consignmentSaleCentre";

    /**
     * 提交
     */
    private static final String SUBMIT = "submit";

    /**
     * 结束认购
     */
    private static final String SUBSCRIPTION_END = "subscriptionEnd";

    /**
     * 待支付
     */
    private static final String PENDING_PAYMENT = "pendingPayment";


    /**
     * 待结算
     */
    private static final String SETTLEMENT = "settlement";

    /**
     * 卖家待打款
     */
    private static final String SELLER_PAYMENT = "sellerPayment";

    /**
     * 已完成
     */
    private static final String COMPLETED = "settlement";

    /**
     * 已发货
     */
    private static final String SHIPPED = "shipped";

    /**
     * 已收货
     */
    private static final String RECEIVED = "received";
}

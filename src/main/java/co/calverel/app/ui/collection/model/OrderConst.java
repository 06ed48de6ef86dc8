package co.calverel.app.ui.collection.model;

public class OrderConst {

    public static final String ALL_CH = "全部";
    public static final String UN_PAY = "pendingPayment";
    public static final String UN_PAY_CH = "待付款";
    public static final String UN_SEND = "subscribed";
    public static final String UN_SEND_CH = "待发货";
    public static final String UN_RECEIVE = "shipped";
    public static final String UN_RECEIVE_CH = "待收货";
    public static final String UN_APPRAISE = "evaluated";
    public static final String UN_APPRAISE_CH = "待评价";

    /**
    * @描述:获取订单状态value
    * @参数: [status]
    * @返回值: java.lang.String
    */
    public static String getValue(String status) {
        // Maps a Chinese status label to its status value. ALL_CH, null or any other text returns
        // null.
        if (UN_APPRAISE_CH.equals(status)) {
            return UN_APPRAISE;
        } else if (UN_RECEIVE_CH.equals(status)) {
            return UN_RECEIVE;
        } else if (UN_SEND_CH.equals(status)) {
            return UN_SEND;
        } else if (UN_PAY_CH.equals(status)) {
            return UN_PAY;
        }
        return null;
    }
}

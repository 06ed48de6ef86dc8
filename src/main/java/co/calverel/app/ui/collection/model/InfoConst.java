/*
 * Holds string constants: display labels written in Chinese for order, payment and shipping info
 * rows, plus short lowercase keys such as addr, integral, price, num and time.
 */
package co.calverel.app.ui.collection.model;

public class InfoConst {

    public static final String ADDRESS = "收货信息";
    public static final String ADDR = "addr";

    public static final String TRADE_TIME = "成交时间";
    public static final String NUMBER = "订单编号";
    public static final String F_I = "运费险";
    public static final String T_INTEGRAL = "天禄积分";
    public static final String REAL_PAY = "实付款";
    public static final String AMOUNT = "藏品总价";
    public static final String FREIGHT = "运费";
    public static final String CREATE_TIME = "创建时间";
    public static final String PAY_TIME = "付款时间";

    /**
     * These lowercase keys sit apart from the labels above, and nothing in this class links a key
     * to a label.
     */
    public static final String INTEGRAL = "integral";
    public static final String PRICE = "price";
    public static final String NUM = "num";
    public static final String TIME = "time";
}

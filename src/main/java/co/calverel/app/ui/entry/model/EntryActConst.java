/*
 * Holds the key finishAct and a set of Chinese display labels, each named after the entry it
 * belongs to, for example LOGIN_CH, the GROUP_ entries, stock and order entries, the management
 * entries and SETTING_CH. Every field is a public static final String, which makes it a
 * compile-time constant that Java copies into each class referring to it, so after a value changes
 * those classes must be rebuilt as well.
 */
package co.calverel.app.ui.entry.model;

public class EntryActConst {
    public static final String FINISH_ACT = "finishAct";
    public static final String LOGIN_CH = "登录";
    public static final String GROUP_MANAGE_CH = "团购管理";
    public static final String GROUP_PRODUCT_CH = "团购产品";
    public static final String GROUP_ORDER_CH = "团购订单";
    public static final String GROUP_EXIT_CH = "团购退出";
    public static final String LOGISTICS_CH = "识别单号";
    public static final String RETRIEVAL_CH = "库存调拨";
    public static final String INVENTORYLISTACTIVITY_CH = "入库管理";
    public static final String ORDER_LIST_CH = "订单列表";
    public static final String RETRIEVAL_ARRANGE_CH = "库存盘点";
    public static final String OUT_CH = "出库管理";
    public static final String RETAIL_MANAGE_CH = "分销管理";
    public static final String VIP_MANAGE_CH = "会员管理";
    public static final String FINANCE_CH = "财务管理";
    public static final String COLLECTION_MANAGE_CH = "藏品管理";
    public static final String COLLECTION_LIST_CH = "藏品列表";
    public static final String COLLECTION_INFO_CH = "藏品详情";
    public static final String LIVE_CASH_CH = "直播变现";
    public static final String USER_MANAGE_CH = "用户管理";
    public static final String SETTING_CH = "设置";
}

/*
 * Parameter names used as keys in request maps, covering ids, status, names, SMS login, dates,
 * warehouse and product filters, search and paging.
 */
package co.calverel.app.base;

public class ParamsConst {
    public static final String ID = "id";
    public static final String STATUS = "status";
    public static final String NAME = "name";
    public static final String STR_SMS_CODE = "smsCode";
    public static final String STR_PHONE = "phone";
    public static final String USER_ID = "userId";
    public static final String RATING_AGENCY = "ratingAgency";
    public static final String TO_DATE = "toDate";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String DATE = "date";
    public static final String LIVE_BROADCAST = "liveBroadcast";
    public static final String INBOUND_OUTBOUND_TYPE = "inboundOutboundType";

    public static final String WAREHOUSE_ID = "warehouseId";
    public static final String IN_BOUND = "inbound";
    public static final String SEARCH_KEY = "searchKey";
    public static final String PRODUCT_TYPE = "productType";
    public static final String PRODUCT_NAME = "productName";
    public static final String OUT_WAREHOUSE_ID = "outWarehouseId";
    public static final String CLASSIFICATION = "classification";
    public static final String INTO_WAREHOUSE_ID = "intoWarehouseId";

    public static final String NUMBER = "number";
    public static final String URL = "url";
    public static final String FROM_DATE = "fromDate";
    public static final String PAGE_SIZE = "pageSize";
    /**
     * A value, not a key: it goes under PAGE_SIZE, so params.put(PAGE_SIZE, PAGE_SIZE_10) sends
     * pageSize=10.
     */
    public static final String PAGE_SIZE_10 = "10";
    /**
     * setAdapter treats a returned page number of 1 or less as the first page and replaces the
     * list.
     */
    public static final String PAGE_NUM = "pageNum";
}

/*
 * Maps a form tag (IN, OUT or RETRIEVAL) to the strings a screen needs: a list tag, Chinese labels
 * and server endpoint paths. It also turns a list filter into paged query parameters. IN and OUT
 * share the inboundOutbound endpoints, while RETRIEVAL uses the inventoryAllocation ones. Each
 * comparison calls equals on the constant, so a null tag matches nothing and falls through to the
 * default.
 */
package co.calverel.app.ui.inventory.model;

import android.util.Pair;

import co.calverel.app.common.basic.BasicUtils;

import java.util.ArrayList;
import java.util.List;

public class InventoryConst {

  public final static String IN = "inbound";
  public final static String OUT = "outbound";
  public final static String RETRIEVAL = "retrieval";
  public final static String IN_LIST = "inboundList";
  public final static String OUT_LIST = "outboundList";
  public final static String RETRIEVAL_LIST = "retrievalList";

  /**
   * Turns a form tag into its list tag, so "outbound" gives "outboundList". Any other tag, null
   * included, gives an empty string.
   */
  public static String formTag2FG(String formTag) {
    String boundType = "";
    if (IN.equals(formTag)) {
      boundType = IN_LIST;
    } else if (OUT.equals(formTag)) {
      boundType = OUT_LIST;
    } else if (RETRIEVAL.equals(formTag)) {
      boundType = RETRIEVAL_LIST;
    }
    return boundType;
  }

  /**
   * The three label methods share one rule: a known tag picks a fixed Chinese label, and any other
   * tag returns the caller's title unchanged as the fallback.
   */
  public static String actTitle(String formTag, String title) {
    String label = title;
    if (IN.equals(formTag)) {
      label = "入库记录";
    } else if (OUT.equals(formTag)) {
      label = "出库记录";
    } else if (RETRIEVAL.equals(formTag)) {
      label = "库存调拨";
    }
    return label;
  }

  public static String labelTypeTitle(String formTag, String title) {
    String label = title;
    if (IN.equals(formTag)) {
      label = "入库类型";
    } else if (OUT.equals(formTag)) {
      label = "出库类型";
    } else if (RETRIEVAL.equals(formTag)) {
      label = "调入仓库";
    }
    return label;
  }

  public static String labelTimeTitle(String formTag, String title) {
    String label = title;
    if (IN.equals(formTag)) {
      label = "入库日期";
    } else if (OUT.equals(formTag)) {
      label = "出库日期";
    } else if (RETRIEVAL.equals(formTag)) {
      label = "调出日期";
    }
    return label;
  }

  /**
   * IN and OUT return the same path, and an unknown tag returns an empty string.
   */
  public static String getUrl(String tag) {
    String url = "";
    if (IN.equals(tag)) {
      url = "authc/calverel/inboundOutbound";
    } else if (OUT.equals(tag)) {
      url = "authc/calverel/inboundOutbound";
    } else if (RETRIEVAL.equals(tag)) {
      url = "authc/calverel/inventoryAllocation";
    }
    return url;
  }

  /**
   * The id is joined by string concatenation, so OUT with id 42 gives
   * "authc/calverel/inboundOutbound/cancel/42", and a null id gives a path ending in "null".
   */
  public static String getCancelUrl(String tag, Long id) {
    String url = "";
    if (IN.equals(tag)) {
      url = "authc/calverel/inboundOutbound/cancel/" + id;
    } else if (OUT.equals(tag)) {
      url = "authc/calverel/inboundOutbound/cancel/" + id;
    } else if (RETRIEVAL.equals(tag)) {
      url = "authc/calverel/inventoryAllocation/cancel/" + id;
    }
    return url;
  }

  /**
   * RETRIEVAL confirms through confirmTransfer rather than confirm.
   */
  public static String getConfirmUrl(String tag) {
    String url = "";
    if (IN.equals(tag)) {
      url = "authc/calverel/inboundOutbound/confirm";
    } else if (OUT.equals(tag)) {
      url = "authc/calverel/inboundOutbound/confirm";
    } else if (RETRIEVAL.equals(tag)) {
      url = "authc/calverel/inventoryAllocation/confirmTransfer";
    }
    return url;
  }

  /**
   * Returns null, not an empty list, when the filter is null. The page size is fixed at "10". The
   * three warehouse entries are converted to ids with BasicUtils.getWarehouseId, and the other
   * values are added as the filter returns them, possibly null.
   */
  public static List<Pair<String, Object>> getParams(InventoryListFilterModel filterModel) {
    List<Pair<String, Object>> params = null;
    if (filterModel != null) {
      params = new ArrayList<>();
      params.add(new Pair("pageSize", "10"));
      params.add(new Pair("pageNum", filterModel.getPageNum()));
      params.add(new Pair("inbound", filterModel.getInbound()));
      params.add(new Pair("number", filterModel.getNumber()));
      params.add(new Pair("endDate", filterModel.getEndDate()));
      params.add(new Pair("startDate", filterModel.getStartDate()));
      params.add(new Pair("inboundOutboundType", filterModel.getInboundOutboundType()));
      params.add(new Pair("warehouseId", BasicUtils.getWarehouseId(filterModel.getWarehouse())));
      params.add(new Pair("status", filterModel.getStatus()));
      params.add(new Pair("intoWarehouseId", BasicUtils.getWarehouseId(filterModel.getIntoWarehouse())));
      params.add(new Pair("outWarehouseId", BasicUtils.getWarehouseId(filterModel.getOutWarehouse())));
    }
    return params;
  }
}

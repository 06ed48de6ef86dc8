/*
 * Keeps the reference lists from one BasicData object in static fields and offers two kinds of
 * helpers over them: pickers that show a list's display texts in a QMUI bottom sheet, and
 * converters from display text to stored value or id and back. setBasicData, or basicInit through
 * getBasicData, copies each list out of BasicData. Every helper reads only those copies, so it
 * sees data only after one of those methods has run. A picker whose list is null shows a toast,
 * calls NetRequestUtil.basic and returns; otherwise the tapped row gets the caller's tag and goes
 * to the caller's listener.
 */
package co.calverel.app.common.basic;

import android.content.Context;
import android.view.View;

import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.NetRequestUtil;
import co.calverel.app.tlgutils.PopupUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.tlgutils.listener.IQMUIBottomSheet;
import co.calverel.app.tlgutils.model.BottomSheetBean;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

public class BasicUtils {

    /**
     * Stored state codes; each one pairs with the display name declared below it at the same
     * position.
     */
    public static final String INVENTORY = "inventory";
    public static final String SOLD = "sold";
    public static final String REVIEW = "review";

    public static final String INVENTORY_CH = "库存";
    public static final String SOLD_CH = "已售";
    public static final String REVIEW_CH = "评级";

    /**
     * collectionState and collectionStateName are parallel by index: 0 pairs INVENTORY with
     * INVENTORY_CH, 1 pairs SOLD with SOLD_CH, and 2 pairs REVIEW with REVIEW_CH. getStateText
     * shows only the names.
     */
    public static List<String> collectionState = HGCollectionUtils.newArrayList(new String[]{INVENTORY, SOLD, REVIEW});
    public static List<String> collectionStateName = HGCollectionUtils.newArrayList(new String[]{INVENTORY_CH, SOLD_CH, REVIEW_CH});

    /**
     * The last BasicData set; the fields below are copies of its lists and are all replaced
     * together whenever setBasicData or basicInit runs.
     */
    private static BasicData basicData;
    private static ClassificationCollection classifications;
    private static UnitTypeCollection unitTypes;
    private static AppearanceCollection appearances;
    private static RatingAgencyCollection ratingAgencies;
    private static ProductTypeCollection productTypes;
    private static NumberTypesCollection numberTypes;
    /**
     * These three are public, so outside code can read them. Assigning them directly changes what
     * the pickers show until the next setBasicData or basicInit overwrites them.
     */
    public static WarehouseCollection warehouses;
    public static DenominationTypeCollection denominationTypes;
    public static List<String> tiktokLiveBroadcast;

    /**
     * Runs basicInit on every access, so the static lists are copied again from basicData each
     * time, and any direct assignment to the public fields is undone.
     */
    public static BasicData getBasicData() {
        basicInit();
        return basicData;
    }

    /**
     * The argument must be non-null because its getters are called right away. Until this method
     * or basicInit runs, every list field is null, and each picker takes its
     * toast-and-NetRequestUtil.basic path.
     */
    public static void setBasicData(BasicData basicData) {
        BasicUtils.basicData = basicData;
        classifications = basicData.getClassifications();
        unitTypes = basicData.getUnitTypes();
        appearances = basicData.getAppearance();
        ratingAgencies = basicData.getRatingAgency();
        productTypes = basicData.getProductTypes();
        numberTypes = basicData.getNumberTypes();
        warehouses = basicData.getWarehouse();
        denominationTypes = basicData.getDenominationTypes();
        tiktokLiveBroadcast = basicData.getTiktokLiveBroadcast();
    }

    /**
     * Creates a new BasicData only when none is set, then copies every list from it again, so
     * calling it repeatedly keeps an existing BasicData and just refreshes the field copies.
     */
    public static void basicInit() {
        if (basicData == null) {
            basicData = new BasicData();
        }
        classifications = basicData.getClassifications();
        unitTypes = basicData.getUnitTypes();
        appearances = basicData.getAppearance();
        ratingAgencies = basicData.getRatingAgency();
        productTypes = basicData.getProductTypes();
        numberTypes = basicData.getNumberTypes();
        warehouses = basicData.getWarehouse();
        denominationTypes = basicData.getDenominationTypes();
        tiktokLiveBroadcast = basicData.getTiktokLiveBroadcast();
    }

    /**
     * Lists every classification name in order, each wrapped in a BottomSheetBean with id 0 and
     * the literal tag "tag". The caller's tag is set only on the tapped item, just before it is
     * forwarded, so one listener can tell several pickers apart by tag.
     */
    public static void getClassificationText(Context context, final String tag,
                                             final IQMUIBottomSheet listener) {
        // Only null triggers the toast and the NetRequestUtil.basic call; an empty but non-null
        // list still opens a sheet, with no rows.
        if (classifications == null) {
            Toasts.showToast("藏品分类为空,请稍后重试");
            NetRequestUtil.basic(true, "", null);
            return;
        }
        List<BottomSheetBean> list = new ArrayList<>();
        for (Classification classification
                : classifications) {
            list.add(new BottomSheetBean(0L, "tag", classification.getClassification()));
        }
        PopupUtils.showBottomSheetTextTag(context, list, new IQMUIBottomSheet() {
            @Override
            public void ISheetModel(QMUIBottomSheet dialog, View itemView,
                                    int position,
                                    BottomSheetBean item) {
                // A null listener is allowed; the tap is then not forwarded, and the item keeps
                // the "tag" tag it was built with.
                if (listener != null) {
                    item.setTag(tag);
                    listener.ISheetModel(dialog, itemView, position, item);
                }
            }
        });
    }

    /**
     * Compares the exact classification name with each entry in list order and returns the first
     * match's id. It returns null for empty input, a null list or no match, and it pairs with the
     * names shown by getClassificationText.
     */
    public static Long getClassificationId(String classification) {
        if (StrUtils.empty(classification)) return null;
        if (classifications == null) return null;
        for (Classification c
                : classifications) {
            if (classification.equals(c.getClassification())) {
                return c.getId();
            }
        }
        return null;
    }

    /**
     * Same flow as getClassificationText, showing each unit's getText(); getUnitValue turns the
     * picked text back into the stored value.
     */
    public static void getUnitTypeText(Context context, final String tag,
                                       final IQMUIBottomSheet listener) {
        if (unitTypes == null) {
            Toasts.showToast("单位为空,请稍后重试");
            NetRequestUtil.basic(true, "", null);
            return;
        }
        List<BottomSheetBean> list = new ArrayList<>();
        for (UnitType unitType
                : unitTypes) {
            list.add(new BottomSheetBean(0L, "tag", unitType.getText()));
        }
        PopupUtils.showBottomSheetTextTag(context, list, new IQMUIBottomSheet() {
            @Override
            public void ISheetModel(QMUIBottomSheet dialog, View itemView,
                                    int position,
                                    BottomSheetBean item) {
                if (listener != null) {
                    item.setTag(tag);
                    listener.ISheetModel(dialog, itemView, position, item);
                }
            }
        });
    }

    /**
     * Maps a stored unit value to its display text through BasicCollection.getText. It returns
     * null when HGCollectionUtils.isEmpty reports the list empty or when no value matches.
     */
    public static String getUnitText(String value) {
        if (HGCollectionUtils.isEmpty(unitTypes)) return null;
        return unitTypes.getText(value);
    }

    /**
     * The argument is compared with each unit's text, and the matching unit's value is returned.
     */
    public static String getUnitValue(String text) {
        if (HGCollectionUtils.isEmpty(unitTypes)) return null;
        return unitTypes.getValue(text);
    }

    /**
     * Picker over the display texts of denominationTypes, with the same flow and null handling as
     * the other pickers; the String overload below converts a value instead.
     */
    public static void getDenominationTypeText(Context context, final String tag,
                                               final IQMUIBottomSheet listener) {
        if (denominationTypes == null) {
            Toasts.showToast("面额为空,请稍后重试");
            NetRequestUtil.basic(true, "", null);
            return;
        }
        List<BottomSheetBean> list = new ArrayList<>();
        for (DenominationType denominationType
                : denominationTypes) {
            list.add(new BottomSheetBean(0L, "tag", denominationType.getText()));
        }
        PopupUtils.showBottomSheetTextTag(context, list, new IQMUIBottomSheet() {
            @Override
            public void ISheetModel(QMUIBottomSheet dialog, View itemView,
                                    int position,
                                    BottomSheetBean item) {
                if (listener != null) {
                    item.setTag(tag);
                    listener.ISheetModel(dialog, itemView, position, item);
                }
            }
        });
    }

    /**
     * Converts a value to text through BasicCollection.getText. It is the inverse of
     * getDenominationTypeValue for any entry whose value and text are both unique in the list.
     */
    public static String getDenominationTypeText(String value) {
        if (HGCollectionUtils.isEmpty(denominationTypes)) return null;
        return denominationTypes.getText(value);
    }

    /**
     * Converts text to value; if two entries share a text, the first in list order decides the
     * result.
     */
    public static String getDenominationTypeValue(String text) {
        if (HGCollectionUtils.isEmpty(denominationTypes)) return null;
        return denominationTypes.getValue(text);
    }

    /**
     * Like the unit and denomination pickers, this shows getText() of each entry, so the tapped
     * text can go straight into getAppearanceValue.
     */
    public static void getAppearanceText(Context context, final String tag,
                                         final IQMUIBottomSheet listener) {
        if (appearances == null) {
            Toasts.showToast("裸币品相为空,请稍后重试");
            NetRequestUtil.basic(true, "", null);
            return;
        }
        List<BottomSheetBean> list = new ArrayList<>();
        for (Appearance appearance
                : appearances) {
            list.add(new BottomSheetBean(0L, "tag", appearance.getText()));
        }
        PopupUtils.showBottomSheetTextTag(context, list, new IQMUIBottomSheet() {
            @Override
            public void ISheetModel(QMUIBottomSheet dialog, View itemView,
                                    int position,
                                    BottomSheetBean item) {
                if (listener != null) {
                    item.setTag(tag);
                    listener.ISheetModel(dialog, itemView, position, item);
                }
            }
        });
    }

    public static String getAppearanceText(String value) {
        if (HGCollectionUtils.isEmpty(appearances)) return null;
        return appearances.getText(value);
    }

    public static String getAppearanceValue(String text) {
        if (HGCollectionUtils.isEmpty(appearances)) return null;
        return appearances.getValue(text);
    }

    /**
     * Rating agencies are shown by their getRatingAgency() name rather than getText(), and the
     * names map back to ids through getRatingAgencyId, not to values.
     */
    public static void getRatingAgencyText(Context context, final String tag,
                                           final IQMUIBottomSheet listener) {
        if (ratingAgencies == null) {
            Toasts.showToast("评级机构为空,请稍后重试");
            NetRequestUtil.basic(true, "", null);
            return;
        }
        List<BottomSheetBean> list = new ArrayList<>();
        for (RatingAgency ratingAgency
                : ratingAgencies) {
            list.add(new BottomSheetBean(0L, "tag", ratingAgency.getRatingAgency()));
        }
        PopupUtils.showBottomSheetTextTag(context, list, new IQMUIBottomSheet() {
            @Override
            public void ISheetModel(QMUIBottomSheet dialog, View itemView,
                                    int position,
                                    BottomSheetBean item) {
                if (listener != null) {
                    item.setTag(tag);
                    listener.ISheetModel(dialog, itemView, position, item);
                }
            }
        });
    }

    /**
     * Skips null entries and returns the id of the first agency whose name equals the input
     * exactly; it returns null for a null list, empty input or no match.
     */
    public static Long getRatingAgencyId(String ratingAgency) {
        if (ratingAgencies == null) return null;
        if (StrUtils.empty(ratingAgency)) return null;
        for (RatingAgency ra
                : ratingAgencies) {
            if (ra == null) continue;
            if (ratingAgency.equals(ra.getRatingAgency())) {
                return ra.getId();
            }
        }
        return null;
    }

    /**
     * Product types are listed by their getProductType() name; getProductTypeId converts the
     * tapped name to an id.
     */
    public static void getProductTypeText(Context context, final String tag,
                                          final IQMUIBottomSheet listener) {
        if (productTypes == null) {
            Toasts.showToast("品种类型为空,请稍后重试");
            NetRequestUtil.basic(true, "", null);
            return;
        }
        List<BottomSheetBean> list = new ArrayList<>();
        for (ProductType productType
                : productTypes) {
            list.add(new BottomSheetBean(0L, "tag", productType.getProductType()));
        }
        PopupUtils.showBottomSheetTextTag(context, list, new IQMUIBottomSheet() {
            @Override
            public void ISheetModel(QMUIBottomSheet dialog, View itemView,
                                    int position,
                                    BottomSheetBean item) {
                if (listener != null) {
                    item.setTag(tag);
                    listener.ISheetModel(dialog, itemView, position, item);
                }
            }
        });
    }

    public static Long getProductTypeId(String productType) {
        if (productTypes == null) return null;
        if (StrUtils.empty(productType)) return null;
        for (ProductType pt
                : productTypes) {
            if (pt == null) continue;
            if (productType.equals(pt.getProductType())) {
                return pt.getId();
            }
        }
        return null;
    }

    /**
     * Number types are listed by getNumberType(); pair this picker with getNumberTypeId.
     */
    public static void getNumberTypeText(Context context, final String tag,
                                         final IQMUIBottomSheet listener) {
        if (numberTypes == null) {
            Toasts.showToast("号码类型为空,请稍后重试");
            NetRequestUtil.basic(true, "", null);
            return;
        }
        List<BottomSheetBean> list = new ArrayList<>();
        for (NumberType numberType
                : numberTypes) {
            list.add(new BottomSheetBean(0L, "tag", numberType.getNumberType()));
        }
        PopupUtils.showBottomSheetTextTag(context, list, new IQMUIBottomSheet() {
            @Override
            public void ISheetModel(QMUIBottomSheet dialog, View itemView,
                                    int position,
                                    BottomSheetBean item) {
                if (listener != null) {
                    item.setTag(tag);
                    listener.ISheetModel(dialog, itemView, position, item);
                }
            }
        });
    }

    /**
     * Returns the id of the first non-null entry whose number type equals the input exactly, or
     * null.
     */
    public static Long getNumberTypeId(String numberType) {
        if (numberTypes == null) return null;
        if (StrUtils.empty(numberType)) return null;
        for (NumberType nt
                : numberTypes) {
            if (nt == null) continue;
            if (numberType.equals(nt.getNumberType())) {
                return nt.getId();
            }
        }
        return null;
    }

    /**
     * Needs no loaded data: it always shows the three fixed names from collectionStateName, so it
     * has no null check and no refetch. getState converts the picked name to its code, for example
     * SOLD_CH gives SOLD.
     */
    public static void getStateText(Context context, String tag, IQMUIBottomSheet listener) {
        List<BottomSheetBean> list = new ArrayList<>();
        for (String stateName
                : collectionStateName) {
            list.add(new BottomSheetBean(0L, "tag", stateName));
        }
        PopupUtils.showBottomSheetTextTag(context, list, new IQMUIBottomSheet() {
            @Override
            public void ISheetModel(QMUIBottomSheet dialog, View itemView,
                                    int position,
                                    BottomSheetBean item) {
                if (listener != null) {
                    item.setTag(tag);
                    listener.ISheetModel(dialog, itemView, position, item);
                }
            }
        });
    }

    /**
     * Live broadcast entries are plain strings shown as they are; the picked text is itself the
     * stored entry, so this class has no converter for this list.
     */
    public static void getTiktokLiveBroadcast(Context context, String tag, IQMUIBottomSheet listener) {
        if (tiktokLiveBroadcast == null) {
            Toasts.showToast("直播间为空,请稍后重试");
            NetRequestUtil.basic(true, "", null);
            return;
        }
        List<BottomSheetBean> list = new ArrayList<>();
        for (String liveBroadcast
                : tiktokLiveBroadcast) {
            list.add(new BottomSheetBean(0L, "tag", liveBroadcast));
        }
        PopupUtils.showBottomSheetTextTag(context, list, new IQMUIBottomSheet() {
            @Override
            public void ISheetModel(QMUIBottomSheet dialog, View itemView,
                                    int position,
                                    BottomSheetBean item) {
                if (listener != null) {
                    item.setTag(tag);
                    listener.ISheetModel(dialog, itemView, position, item);
                }
            }
        });
    }

    /**
     * Reverses the index pairing of the state lists with explicit checks. Any other name,
     * including null, gives null, so adding a state means updating both lists and this method.
     */
    public static String getState(String stateName) {
        if (INVENTORY_CH.equals(stateName)) return INVENTORY;
        if (SOLD_CH.equals(stateName)) return SOLD;
        if (REVIEW_CH.equals(stateName)) return REVIEW;
        return null;
    }

    /**
     * Warehouse picker listed by the getWarehouse() name; getWarehouseId maps the tapped name to
     * an id.
     */
    public static void getWarehouseText(Context context, final String tag,
                                        final IQMUIBottomSheet listener) {
        if (warehouses == null) {
            Toasts.showToast("藏品分类为空,请稍后重试");
            NetRequestUtil.basic(true, "", null);
            return;
        }
        List<BottomSheetBean> list = new ArrayList<>();
        for (Warehouse w
                : warehouses) {
            list.add(new BottomSheetBean(0L, "tag", w.getWarehouse()));
        }
        PopupUtils.showBottomSheetTextTag(context, list, new IQMUIBottomSheet() {
            @Override
            public void ISheetModel(QMUIBottomSheet dialog, View itemView,
                                    int position,
                                    BottomSheetBean item) {
                if (listener != null) {
                    item.setTag(tag);
                    listener.ISheetModel(dialog, itemView, position, item);
                }
            }
        });
    }

    /**
     * Compares the exact warehouse name with each entry in list order and returns the first
     * match's id. It returns null for empty input, a null list or no match.
     */
    public static Long getWarehouseId(String warehouse) {
        if (StrUtils.empty(warehouse)) return null;
        if (warehouses == null) return null;
        for (Warehouse w
                : warehouses) {
            if (warehouse.equals(w.getWarehouse())) {
                return w.getId();
            }
        }
        return null;
    }


}

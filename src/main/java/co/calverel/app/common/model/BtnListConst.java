/*
 * Maps button action keys, as strings, to their Chinese labels and to color and background
 * resource ids. Each action is a Pair whose first is the key and whose second is the label.
 * BTN_LIST holds these pairs, and getText and getValue search it linearly in opposite directions.
 * list turns a list of keys into BtnListModel entries for display. getTextColor and getBgColor
 * compare directly against the pair keys rather than going through BTN_LIST.
 */
package co.calverel.app.common.model;

import android.util.Pair;

import co.calverel.app.R;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class BtnListConst {

    /**
     * 提交订单
     */
    public final static String STR_SUBMIT = "submit";

    /**
     * 确认调出
     */
    public static final Pair<String, String> TRANSFER = new Pair<>("transfer", "确认调出");

    /**
     * 物流下单
     */
    public static final Pair<String, String> PLACE_ORDER = new Pair<>("placeOrder", "物流下单");

    /**
     * 确认入库
     */
    public static final Pair<String, String> WAREHOUSING = new Pair<>("warehousing", "确认入库");

    /**
     * 取消
     */
    public static final Pair<String, String> CANCEL = new Pair<>("cancel", "取消");

    /**
     * 确认
     */
    public static final Pair<String, String> CONFIRM = new Pair<>("confirm", "确认");

    /**
     * 提交
     */
    public static final Pair<String, String> SUBMIT = new Pair<>(STR_SUBMIT, "提交");

    /**
     * 上架
     */
    public static final Pair<String, String> SUBSCRIBE = new Pair<>("subscribe", "上架");

    /**
     * 下架
     */
    public static final Pair<String, String> WITHDRAW = new Pair<>("withdraw", "下架");

    /**
     * 结束认购
     */
    public static final Pair<String, String> SUBSCRIPTION_END = new Pair<>("subscriptionEnd", "结束认购");

    /**
     * 发货
     */
    public static final Pair<String, String> SHIPPED = new Pair<>("shipped", "发货");

    /**
     * 收货
     */
    public static final Pair<String, String> RECEIVED = new Pair<>("received", "收货");

    /**
     * Lookup table for getText and getValue, so a new Pair not added here is never found by
     * either. All keys and all labels listed are distinct, so each lookup has at most one match
     * and the order does not change results.
     */
    public static final List<Pair<String, String>> BTN_LIST = HGCollectionUtils.newArrayList(
            SUBMIT,
            TRANSFER,
            PLACE_ORDER,
            WAREHOUSING,
            CANCEL,
            CONFIRM,
            SUBSCRIBE,
            WITHDRAW,
            SUBSCRIPTION_END,
            SHIPPED,
            RECEIVED
    );

    /**
     * Exact, case-sensitive match on the key, returning the label. For example "cancel" gives
     * "取消". An empty or unknown key gives null.
     */
    public static String getText(String value) {
        if (StrUtils.empty(value)) {
            return null;
        }
        for (Pair<String, String> pair : BTN_LIST) {
            if (value.equals(pair.first)) {
                return pair.second;
            }
        }
        return null;
    }

    /**
     * Reverse of getText, matching the whole label. "确认" gives "confirm" but not "transfer",
     * because equals does not match the longer "确认调出". An empty or unknown label gives null.
     */
    public static String getValue(String text) {
        if (StrUtils.empty(text)) {
            return null;
        }
        for (Pair<String, String> pair : BTN_LIST) {
            if (text.equals(pair.second)) {
                return pair.first;
            }
        }
        return null;
    }

    /**
     * 文字转颜色
     */
    public static int getTextColor(String value) {
        // Only two keys leave the default fff2d9b1: submit gives ff2f3133 and cancel gives
        // cc_fe2a54. Empty and unknown keys, and the transfer, placeOrder, warehousing and confirm
        // branches, all return fff2d9b1.
        if (StrUtils.empty(value)) {
            return R.color.fff2d9b1;
        }
        if (value.equals(SUBMIT.first)) {
            //提交订单
            return R.color.ff2f3133;
        }
        if (value.equals(TRANSFER.first)) {
            //确认调出
            return R.color.fff2d9b1;
        }
        if (value.equals(PLACE_ORDER.first)) {
            //物流下单
            return R.color.fff2d9b1;
        }
        if (value.equals(WAREHOUSING.first)) {
            //确认入库
            return R.color.fff2d9b1;
        }
        if (value.equals(CONFIRM.first)) {
            //确认
            return R.color.fff2d9b1;
        } else if (value.equals(CANCEL.first)) {
            //取消
            return R.color.cc_fe2a54;
        }
        return R.color.fff2d9b1;
    }

    /**
     * 文字转背景色
     */
    public static int getBgColor(String value) {
        // Empty and submit give login_bg, and cancel gives the ccfe2a54 stroke. Every other key,
        // unknown ones included, gets the f2d9b1 stroke.
        if (StrUtils.empty(value)) {
            return R.drawable.login_bg;
        }
        if (value.equals(SUBMIT.first)) {
            //提交订单
            return R.drawable.login_bg;
        }
        if (value.equals(TRANSFER.first)) {
            //确认调出
            return R.drawable.bg_stroke_f2d9b1_100dp;
        }
        if (value.equals(PLACE_ORDER.first)) {
            //物流下单
            return R.drawable.bg_stroke_f2d9b1_100dp;
        }
        if (value.equals(WAREHOUSING.first)) {
            //确认入库
            return R.drawable.bg_stroke_f2d9b1_100dp;
        }
        if (value.equals(CONFIRM.first)) {
            //确认
            return R.drawable.bg_stroke_f2d9b1_100dp;
        } else if (value.equals(CANCEL.first)) {
            //取消
            return R.drawable.bg_stroke_ccfe2a54_100dp;
        }
        return R.drawable.bg_stroke_f2d9b1_100dp;
    }

    /**
     * Null or empty input returns null, not an empty list. Empty strings are skipped, so the
     * result can be shorter than the input; a list of only empty strings yields an empty list.
     * Order follows the input. For keys missing from BTN_LIST, text is null, and it is passed with
     * the key to StrUtils.getStr to form the label.
     */
    public static List<BtnListModel> list(List<String> list) {
        if (HGCollectionUtils.isEmpty(list)) {
            return null;
        }
        List<BtnListModel> btnListModels = new ArrayList<>();
        for (String value : list) {
            if (StrUtils.isNotEmpty(value)) {
                String text = BtnListConst.getText(value);
                BtnListModel btnListModel = new BtnListModel();
                btnListModel.setValue(value);
                btnListModel.setText(StrUtils.getStr(text, value));
                btnListModels.add(btnListModel);
            }
        }
        return btnListModels;
    }
}

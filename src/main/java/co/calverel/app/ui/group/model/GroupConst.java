/*
 * Holds the group module's fixed labels and the mapping between membership level numbers and their
 * display names. LEVEL_LIST is the one table used in both directions: getLevelValue finds a number
 * by name and getLevelText finds a name by number, each returning null when nothing matches.
 * getLevel shows the names in a bottom sheet and forwards the picked row to a listener, with the
 * caller's tag set on it.
 */
package co.calverel.app.ui.group.model;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.PopupUtils;
import co.calverel.app.tlgutils.listener.IQMUIBottomSheet;
import co.calverel.app.tlgutils.model.BottomSheetBean;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

public class GroupConst {

    public static final String GROUP_ORDER_CH = "团购订单";
    public static final String GROUP_PRODUCT_CH = "团购产品";
    public static final String GROUP_EXIT_CH = "团购退出";
    public static final String LIVE_CASH_CH = "直播变现";
    public static final String LEVEL0_CH = "普通用户";
    public static final String LEVEL1_CH = "VIP1";
    public static final String LEVEL2_CH = "VIP2";
    public static final String LEVEL3_CH = "VIP3";
    public static final int SEQUENCE_1 = 1;
    public static final int SEQUENCE_2 = 2;
    public static final int SEQUENCE_3 = 3;

    public static final Integer LEVEL_0 = 0;
    public static final Integer LEVEL_1 = 1;
    public static final Integer LEVEL_2 = 2;
    public static final Integer LEVEL_3 = 3;

    /**
     * Row order decides sheet order, so picking position 2 corresponds to LEVEL_2 and "VIP2".
     */
    public static List<Pair<Integer, String>> LEVEL_LIST = HGCollectionUtils.newArrayList(
        new Pair<>(LEVEL_0, LEVEL0_CH),
        new Pair<>(LEVEL_1, LEVEL1_CH),
        new Pair<>(LEVEL_2, LEVEL2_CH),
        new Pair<>(LEVEL_3, LEVEL3_CH)
    );

    /**
     * Matches with String.equals, so the name must be exact: "VIP2" gives 2, while "vip2" gives
     * null. A null argument also gives null, since equals(null) is false.
     */
    public static Integer getLevelValue(String levelName) {
        for (Pair<Integer, String> pair : LEVEL_LIST) {
            if (pair.second.equals(levelName))
                return pair.first;
        }
        return null;
    }
    /**
     * Compares with Integer.equals, so a boxed 3 finds "VIP3" by value rather than by identity. A
     * null or an unknown number such as 4 gives null.
     */
    public static String getLevelText(Integer level) {
        for (Pair<Integer, String> pair : LEVEL_LIST) {
            if (pair.first.equals(level))
                return pair.second;
        }
        return null;
    }

    public static void getLevel(Context context, String tag, IQMUIBottomSheet listener){
        if (LEVEL_LIST == null) return;
        List<BottomSheetBean> data = new ArrayList<>();
        for (Pair<Integer, String> item : LEVEL_LIST) {
            // Every row gets id 0 and the literal tag "tag"; the caller's tag is applied only when
            // a row is picked.
            data.add(new BottomSheetBean(0L, "tag", item.second));
        }
        PopupUtils.showBottomSheetTextTag(context, data, new IQMUIBottomSheet() {
            @Override
            public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                if (null != listener){
                    // Replaces the bean's tag with the caller's, so one listener can tell several
                    // sheets apart by tag. With a null listener the pick is ignored.
                    bean.setTag(tag);
                    listener.ISheetModel(dialog, itemView, position, bean);
                }
            }
        });
    }

}

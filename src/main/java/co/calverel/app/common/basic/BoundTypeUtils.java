/*
 * Caches the inbound and outbound type lists of a BoundType in static fields. Like BasicUtils, it
 * offers bottom-sheet pickers over their display texts plus converters between text and value.
 * setBoundType must run first; until then both lists are null, and each picker shows a toast and
 * calls NetRequestUtil.getTypes instead of opening a sheet.
 */
package co.calverel.app.common.basic;

import android.content.Context;
import android.view.View;

import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.NetRequestUtil;
import co.calverel.app.tlgutils.PopupUtils;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.tlgutils.listener.IQMUIBottomSheet;
import co.calverel.app.tlgutils.model.BottomSheetBean;
import co.calverel.app.ui.inventory.model.BoundType;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

public class BoundTypeUtils {

    private static BoundType boundType;
    private static InboundTypeCollection inboundTypes;
    private static OutboundTypeCollection outboundTypes;

    /**
     * The argument must be non-null. Both lists are replaced together here, so the pickers and
     * converters read from the same BoundType.
     */
    public static void setBoundType(BoundType boundType) {
        BoundTypeUtils.boundType = boundType;
        inboundTypes = boundType.getInboundTypes();
        outboundTypes = boundType.getOutboundTypes();
    }

    /**
     * Shows each inbound type's getText(). Every row is built with the literal "tag", so the
     * caller's tag is set on the tapped item just before it is forwarded.
     */
    public static void getInboundTypeText(Context context, final String tag,
                                          final IQMUIBottomSheet listener) {
        if (inboundTypes == null) {
            Toasts.showToast("入库为空,请稍后重试");
            NetRequestUtil.getTypes(false, "", null);
            return;
        }
        List<BottomSheetBean> list = new ArrayList<>();
        for (InboundType inboundType
                : inboundTypes) {
            list.add(new BottomSheetBean(0L, "tag", inboundType.getText()));
        }
        PopupUtils.showBottomSheetTextTag(context, list, new IQMUIBottomSheet() {
            @Override
            public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position,
                                    BottomSheetBean item) {
                if (listener != null) {
                    item.setTag(tag);
                    listener.ISheetModel(dialog, itemView, position, item);
                }
            }
        });
    }

    /**
     * Converts a stored inbound value to its display text, the reverse of getInboundTypeValue; it
     * returns null when the list is empty or no value matches.
     */
    public static String getInboundType(String inboundType) {
        if (HGCollectionUtils.isEmpty(inboundTypes)) return null;
        return inboundTypes.getText(inboundType);
    }

    public static String getInboundTypeValue(String text) {
        if (HGCollectionUtils.isEmpty(inboundTypes)) return null;
        return inboundTypes.getValue(text);
    }

    /**
     * Mirrors getInboundTypeText over outboundTypes, with the same null check and the same call to
     * NetRequestUtil.getTypes.
     */
    public static void getOutboundTypeText(Context context, final String tag,
                                           final IQMUIBottomSheet listener) {
        if (outboundTypes == null) {
            Toasts.showToast("出库为空,请稍后重试");
            NetRequestUtil.getTypes(false, "", null);
            return;
        }
        List<BottomSheetBean> list = new ArrayList<>();
        for (OutboundType outboundType
                : outboundTypes) {
            list.add(new BottomSheetBean(0L, "tag", outboundType.getText()));
        }
        PopupUtils.showBottomSheetTextTag(context, list, new IQMUIBottomSheet() {
            @Override
            public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position,
                                    BottomSheetBean item) {
                if (listener != null) {
                    item.setTag(tag);
                    listener.ISheetModel(dialog, itemView, position, item);
                }
            }
        });
    }

    /**
     * Converts a stored outbound value to its display text; getOutboundTypeValue goes the other
     * way, taking the first entry whose text matches.
     */
    public static String getOutboundType(String outboundType) {
        if (HGCollectionUtils.isEmpty(outboundTypes)) return null;
        return outboundTypes.getText(outboundType);
    }

    public static String getOutboundTypeValue(String text) {
        if (HGCollectionUtils.isEmpty(outboundTypes)) return null;
        return outboundTypes.getValue(text);
    }
}

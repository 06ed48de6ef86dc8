/*
 * Shows QMUI bottom-sheet lists, an anchored QMUI list popup, a text popup and XPopup hint
 * dialogs, and routes each tap back through the caller's listener. The bottom-sheet methods differ
 * in how a tapped row is mapped back to data: by text, by raw tag, or by position. Static fields
 * hold the anchored list popup, its adapter and the text popup while they are shown, and dismiss
 * listeners reset them to null. listModels builds its result in one shared static list, so every
 * call overwrites what earlier calls returned.
 */
package co.calverel.app.tlgutils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.calverel.app.R;
import co.calverel.app.common.popup.HintDialogPopup;
import co.calverel.app.popup.XPopup;
import co.calverel.app.popup.core.BasePopupView;
import co.calverel.app.popup.enums.PopupAnimation;
import co.calverel.app.popup.interfaces.XPopupCallback;
import co.calverel.app.tlgutils.adapter.QMUILItemClick;
import co.calverel.app.tlgutils.adapter.QMUIViewAboveListAdapter;
import co.calverel.app.tlgutils.adapter.QMULPopupListAdapter;
import co.calverel.app.tlgutils.listener.IHintDialogListener;
import co.calverel.app.tlgutils.listener.IQMUIBottomSheet;
import co.calverel.app.tlgutils.model.BottomSheetBean;

import com.evdario.hmyg.model.extra.QMUIListModel;
import com.evdario.hmyg.model.extra.QMUIListModelExtKt;
import com.qmuiteam.qmui.skin.QMUISkinHelper;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import java.util.ArrayList;
import java.util.List;

public class PopupUtils {
    /**
     * Popup built by showPopupAboveView; a later call replaces this reference without dismissing
     * the earlier popup, and the dismiss listener resets it to null.
     */
    private static QMUIPopup qmuiPopup;
    /**
     * Text popup from show(); set to null before each build and again when the popup is dismissed.
     */
    private static QMUIPopup mNormalPopup;
    /**
     * Adapter backing qmuiPopup, set with it and cleared with it on dismiss.
     */
    private static QMUIViewAboveListAdapter aboveListAdapter;
    private static QMULPopupListAdapter popupListAdapter;
    /**
     * Shared list that listModels clears and refills on each call, so a list returned earlier
     * changes under its holder.
     */
    private static List<QMUIListModel> listModels;

    /**
     * Labels each row with a bean's text and maps the tap back to the bean by that text. A null
     * context or list shows nothing, but an empty list still builds and shows a sheet with no
     * rows. With a null listener a tap does nothing and the sheet stays open, because dismissal
     * happens only after a match.
     */
    public static void showBottomSheet(Context context, List<BottomSheetBean> list, IQMUIBottomSheet listener) {
        if (context == null || list == null) {
            return;
        }
        // Texts are collected before the builder is set up; the click handler clears this same
        // list after a match.
        List<String> listStrTemp = new ArrayList<>();
        for (BottomSheetBean item : list) {
            listStrTemp.add(item.getText());
        }
        // Centered rows, empty title, no cancel button, no drag, no right mark and a corner radius
        // of 20.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        builder.setGravityCenter(true)
                .setTitle("")
                .setAddCancelBtn(false)
                .setAllowDrag(false)
                .setNeedRightMark(false)
                .setRadius(20)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        if (listener != null) {
                            // Only react when the clicked text matches a bean
                            for (BottomSheetBean bean : list) {
                                // Beans are found by text, read as the row shows it, against
                                // the tapped tag, and the first match wins, so beans with
                                // duplicate texts always resolve to the earliest one.
                                if (StrUtils.getStr(bean.getText(), "").equals(tag)) {
                                    // The listener runs before the sheet is dismissed, so it can
                                    // still use the dialog.
                                    listener.ISheetModel(dialog, itemView, position, bean);
                                    listStrTemp.clear();
                                    dialog.dismiss();
                                    return;
                                }
                            }
                        }
                    }
                });
        // Null or empty texts become "" rows, the same form the click handler compares against.
        for (int i = 0; i < listStrTemp.size(); i++) {
            builder.addItem(StrUtils.getStr(listStrTemp.get(i), ""));
        }
        builder.build().show();
    }


    /**
     * Shows plain strings and passes the tapped position and tag to the listener unchanged. A null
     * or empty list shows nothing; with a null listener, taps leave the sheet open.
     */
    public static void showBottomSheetStr(Context context, List<String> listStrTemp, IQMUIBottomSheet listener) {
        if (context == null || listStrTemp == null || listStrTemp.isEmpty()) {
            return;
        }
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        builder.setGravityCenter(true)
                .setTitle("")
                .setAddCancelBtn(false)
                .setAllowDrag(false)
                .setRadius(20)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        if (listener != null) {
                            listener.ISheet(dialog, itemView, position, tag);
                            dialog.dismiss();
                        }
                    }
                });
        // Null entries are shown as empty rows.
        for (int i = 0; i < listStrTemp.size(); i++) {
            builder.addItem(StrUtils.getStr(listStrTemp.get(i), ""));
        }
        builder.build().show();
    }

    /**
     * Maps a tap back to its bean by position instead of by text, so beans with the same text stay
     * distinct. A null or empty list shows nothing.
     */
    public static void showBottomSheetTextTag(Context context, List<BottomSheetBean> beans, IQMUIBottomSheet listener) {
        if (context == null || beans == null || beans.isEmpty()) {
            return;
        }
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        builder.setGravityCenter(true)
                .setTitle("")
                .setAddCancelBtn(false)
                .setAllowDrag(false)
                .setRadius(20)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        if (listener != null) {
                            // Position indexes beans directly, because exactly one row is added
                            // per bean in list order below.
                            listener.ISheetModel(dialog, itemView, position, beans.get(position));
                            dialog.dismiss();
                        }
                    }
                });
        for (int i = 0; i < beans.size(); i++) {
            // Each row's tag carries the bean id as a string; the click handler ignores the tag
            // and uses position.
            builder.addItem(StrUtils.getStr(beans.get(i).getText(), ""), String.valueOf(beans.get(i).getId()));
        }
        builder.build().show();
    }


    /**
     * Shows a list popup of the given width and content height under view, passing the tapped
     * item's model to the listener and then dismissing. The popup and adapter are kept in the
     * static fields until the dismiss listener clears them.
     */
    public static void showPopupAboveView(Context context, View view, List<QMUIListModel> list, int width, QMUILItemClick listener) {
        // Overwrites the shared fields; a popup still open from an earlier call is not dismissed
        // here.
        aboveListAdapter = new QMUIViewAboveListAdapter(context);
        aboveListAdapter.setList(list);
        qmuiPopup = QMUIPopups.listPopup(context,
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                aboveListAdapter,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        if (listener != null) {
                            // The item is read from this popup's own list: the shared field may
                            // already name another popup's adapter, or have been cleared.
                            listener.itemClick(adapterView, view, position, id, (QMUIListModel) adapterView.getItemAtPosition(position));
                        }
                        // Dismisses through the shared field, which the dismiss listener may
                        // already have reset to null.
                        if (qmuiPopup != null) {
                            qmuiPopup.dismiss();
                        }
                    }
                }
        );
        // Grows from the right and prefers to sit below the anchor. It has a shadow, radius 20 and
        // 12dp edge protection, is shifted 20dp left, and is moved 5dp when placed above.
        qmuiPopup.animStyle(QMUIPopup.ANIM_GROW_FROM_RIGHT);
        qmuiPopup.preferredDirection(QMUIPopup.DIRECTION_BOTTOM);
        qmuiPopup.shadow(true);
        qmuiPopup.radius(20);
        qmuiPopup.edgeProtection(QMUIDisplayHelper.dp2px(context, 12));
        qmuiPopup.offsetX(QMUIDisplayHelper.dp2px(context, -20));
        qmuiPopup.offsetYIfTop(QMUIDisplayHelper.dp2px(context, 5));
        qmuiPopup.shadowElevation(10, 0.5f);
        // Clearing both fields on dismiss limits them to holding a popup only while it is shown.
        qmuiPopup.onDismiss(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (aboveListAdapter != null) {
                    aboveListAdapter = null;
                }
                if (qmuiPopup != null) {
                    qmuiPopup = null;
                }
            }
        });
        // Must come after all configuration, because show uses the settings made above.
        qmuiPopup.show(view);
    }

    /**
     * Shows str in a 250dp-wide popup below view with the background dimmed. A null view or empty
     * text shows nothing, and any exception while building or showing is printed and swallowed.
     */
    public static void show(View view, String str) {
        if (view == null || TextUtils.isEmpty(str)) {
            return;
        }
        try {
            // Drops the earlier reference without dismissing that popup.
            mNormalPopup = null;
            // Padding is 20dp on all sides, and line spacing adds 4dp on top of the normal line
            // height.
            TextView textView = new TextView(view.getContext());
            textView.setLineSpacing(QMUIDisplayHelper.dp2px(view.getContext(), 4), 1.0f);
            int padding = QMUIDisplayHelper.dp2px(view.getContext(), 20);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(str);
            textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_333)); // set normal color here
            // The builder is acquired from QMUI's pool and released right after use. Setting the
            // color as a skin value as well keeps it when the skin manager reapplies skins.
            QMUISkinValueBuilder builder = QMUISkinValueBuilder.acquire();
            builder.textColor(ContextCompat.getColor(view.getContext(), R.color.color_333)); // set of skin color here
            QMUISkinHelper.setSkinValue(textView, builder);
            builder.release();
            // Dims the background to 0.6, grows from the center and keeps 20dp from the screen
            // edges.
            mNormalPopup = QMUIPopups.popup(view.getContext(), QMUIDisplayHelper.dp2px(view.getContext(), 250))
                    .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                    .view(textView)
                    .edgeProtection(QMUIDisplayHelper.dp2px(view.getContext(), 20))
                    .dimAmount(0.6f)
                    .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                    .skinManager(QMUISkinManager.defaultInstance(view.getContext()))
                    .onDismiss(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mNormalPopup = null;
                        }
                    });
            mNormalPopup.show(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each non-null string into a model, passing the string as both of its first two values,
     * its index and a color resource. Null entries are skipped, but the index still counts them:
     * ("a", null, "b") yields models with indexes 0 and 2. Null varargs gives an empty list.
     */
    public static List<QMUIListModel> listModels(String... strs) {
        if (listModels == null) {
            listModels = new ArrayList<>();
        }
        listModels.clear();
        if (strs != null) {
            for (int i = 0; i < strs.length; i++) {
                if (strs[i] == null) {
                    continue;
                }
                listModels.add(QMUIListModelExtKt.newObj(new QMUIListModel(), strs[i], strs[i], i, R.color.color_333));
            }
        }
        return listModels;
    }


    /**
     * Shows a HintDialogPopup that slides and fades in from the bottom, passing every argument
     * straight to it; button handling is left to the popup and the listener.
     */
    public static void showDialog(Context context, String title,
                                  String message, String confirmText, String cancleText,
                                  boolean isShowClose,
                                  String tag,
                                  IHintDialogListener listener) {
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .asCustom(new HintDialogPopup(context,
                        isShowClose,
                        confirmText,
                        cancleText,
                        title,
                        message,
                        tag,
                        listener)).show();
    }


    /**
     * Same dialog as showDialog, plus a popup callback that reports every dismissal to the
     * listener with the given tag. The other callback methods do nothing.
     */
    public static void showDialogDismiss(Context context, String title,
                                         String message, String confirmText, String cancleText,
                                         boolean isShowClose,
                                         String tag,
                                         IHintDialogListener listener) {
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        if (listener != null) {
                            // Fires on any dismissal, whether by button, outside tap or back
                            // press; the tag tells the listener which dialog closed.
                            listener.iDismiss(tag);
                        }
                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        // Returning false leaves the back press to XPopup's own handling.
                        return false;
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                    }

                    @Override
                    public void onClickOutside(BasePopupView popupView) {
                    }
                })
                .asCustom(new HintDialogPopup(context,
                        isShowClose,
                        confirmText,
                        cancleText,
                        title,
                        message,
                        tag,
                        listener)).show();
    }
}

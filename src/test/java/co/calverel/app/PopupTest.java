/*
 * Tests of the app's popups and lookup helpers. PopupUtils' confirm dialog is checked for
 * reporting each button and the dismissal to the caller's listener. The order list's filter popup
 * is checked with its platform date picker, the back key and the confirm button. BasicUtils and
 * HGTimeUtils lookups are checked without any screen. Popups are found as children of the
 * activity's content view through popup(), and the date picker through ShadowDialog's latest
 * dialog.
 */
package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.common.popup.HintDialogPopup;
import co.calverel.app.common.utils.HGTimeUtils;
import co.calverel.app.popup.core.BasePopupView;
import co.calverel.app.tlgutils.PopupUtils;
import co.calverel.app.tlgutils.listener.IHintDialogListener;
import co.calverel.app.ui.collection.OrderListActivity;
import co.calverel.app.ui.collection.popup.OrderListFilter;
import co.calverel.app.ui.setting.SettingActivity;

/** The popup package, the confirm dialog, the date picker and the basic-data lookups (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    @Rule
    public final AppDriver.Server server = AppDriver.serverLoggedInAs(1);

    /** The popup of the given class shown over the activity's content, or null. */
    private static <P extends BasePopupView> P popup(Activity activity, Class<P> cls) {
        // Popups are added to the activity's content view; the first child of the class is
        // returned, and null shows it was dismissed.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (cls.isInstance(content.getChildAt(i))) {
                return cls.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void confirmDialogButtonsReachTheCallersListener() {
        Activity activity = AppDriver.open(SettingActivity.class);
        List<String> heard = new ArrayList<>();
        IHintDialogListener listener = new IHintDialogListener() {
            @Override
            public void iHintSure(String text) {
                heard.add("sure");
            }

            @Override
            public void iHintCancel(String text) {
                heard.add("cancel");
            }

            @Override
            public void iDismiss(String tag) {
                heard.add("dismiss");
            }
        };
        // A fresh dialog is shown for each button, since every press closes the one before.
        for (String button : new String[]{"确定", "取消"}) {
            // As the settings screen asks before switching the server.
            PopupUtils.showDialogDismiss(activity, "提示", "切换至:x", "取消", "确定", true, "", listener);
            AppDriver.idleFor(500);
            HintDialogPopup dialog = popup(activity, HintDialogPopup.class);
            assertEquals(List.of("提示", "切换至:x", "取消", "确定"), AppDriver.texts(dialog));
            // Looks up each button by id and checks its label, proving which id carries which
            // text.
            TextView pressed = dialog.findViewById(button.equals("确定") ? R.id.tv_submit : R.id.tv_cancel);
            assertEquals(button, pressed.getText().toString());
            pressed.performClick();
            AppDriver.idleFor(500);
            assertNull(popup(activity, HintDialogPopup.class));
        }
        // Each press reaches the listener first through its own callback and then through the
        // dismissal: sure, dismiss, cancel, dismiss.
        assertEquals(List.of("sure", "dismiss", "cancel", "dismiss"), heard);
    }

    @Test
    public void orderFilterTakesPickedDateClosesOnBackAndFiltersOnConfirm() {
        OrderListActivity orders = AppDriver.open(OrderListActivity.class);
        // Waits for the list to load with the item that the later filter must remove.
        AppDriver.waitFor(() -> AppDriver.texts(orders.findViewById(R.id.fl)).contains("第三套人民币伍角"));

        orders.findViewById(R.id.tv_title_right).performClick();
        AppDriver.idleFor(500);
        OrderListFilter filter = popup(orders, OrderListFilter.class);
        TextView start = filter.findViewById(R.id.time_start);
        // Three days back in the default time zone; the expected text below uses the same default
        // locale as the field.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -3);
        start.performClick();
        // Tapping the field opens a platform DatePickerDialog, found as the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleFor(100);
        // The field shows the picked date as year, month and day joined by hyphens.
        String picked = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
        assertEquals(picked, start.getText().toString());

        // Opened again, the picker starts at the date in the field.
        start.performClick();
        DatePicker again = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(day.get(Calendar.DAY_OF_MONTH), again.getDayOfMonth());
        assertEquals(day.get(Calendar.MONTH), again.getMonth());
        // Cancelling the picker leaves the field's text as it was.
        ShadowDialog.getLatestDialog().cancel();

        // Back closes the popup, and the list is not filtered.
        orders.onBackPressed();
        AppDriver.idleFor(500);
        assertNull(popup(orders, OrderListFilter.class));
        // Back is taken by the popup, so the order list stays open.
        assertFalse(orders.isFinishing());

        orders.findViewById(R.id.tv_title_right).performClick();
        AppDriver.idleFor(500);
        filter = popup(orders, OrderListFilter.class);
        ((TextView) filter.findViewById(R.id.time_start)).setText(picked);
        filter.findViewById(R.id.tv_sure).performClick();
        // Confirming filters the list: the item seen earlier drops out, another item stays, and
        // the popup closes.
        AppDriver.waitFor(() -> !AppDriver.texts(orders.findViewById(R.id.fl)).contains("第三套人民币伍角"));
        assertTrue(AppDriver.texts(orders.findViewById(R.id.fl)).contains("熊猫金币纪念套装团购"));
        AppDriver.idleFor(500);
        assertNull(popup(orders, OrderListFilter.class));
    }

    @Test
    public void basicLookupsMapTextsToIdsAndLeapYearsFollowTheCalendar() {
        // Known display texts map to their ids or values; an unknown text, an empty string and
        // null all give null.
        assertEquals(Long.valueOf(2), BasicUtils.getClassificationId("金银币"));
        assertEquals(Long.valueOf(3), BasicUtils.getRatingAgencyId("公博"));
        assertEquals(Long.valueOf(2), BasicUtils.getProductTypeId("裸币"));
        assertEquals(Long.valueOf(2), BasicUtils.getNumberTypeId("评级编号"));
        assertEquals(Long.valueOf(2), BasicUtils.getWarehouseId("北京分仓"));
        assertEquals("mei", BasicUtils.getUnitValue("枚"));
        assertEquals("10", BasicUtils.getDenominationTypeValue("拾元"));
        assertEquals("nearNew", BasicUtils.getAppearanceValue("近新"));
        assertEquals("sold", BasicUtils.getState("已售"));
        assertNull(BasicUtils.getClassificationId("纸"));
        assertNull(BasicUtils.getUnitValue(""));
        assertNull(BasicUtils.getWarehouseId(null));

        // Years divisible by 4 are leap years, except centuries not divisible by 400: 2024 and
        // 2000 give 29 days, 1900 and 2023 give 28. Year and month are passed as strings, the
        // month with a leading zero.
        assertEquals(29, HGTimeUtils.monthDays("2024", "02"));
        assertEquals(29, HGTimeUtils.monthDays("2000", "02"));
        assertEquals(28, HGTimeUtils.monthDays("1900", "02"));
        assertEquals(28, HGTimeUtils.monthDays("2023", "02"));
    }
}

// Stands in for the Android-PickerView library (com.bigkoo.pickerview): a time picker shown as Android's
// DatePickerDialog, followed by a TimePickerDialog when hour or minute columns are asked for.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Columns that are not picked keep the value of the preset date (setDate, else now).
 */
public class TimePickerView {
    private final TimePickerBuilder options;
    private final Calendar picked;
    private final AlertDialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        picked = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        boolean[] type = options.type;
        // Unlike the library, which shows every chosen column as wheels in one view, this stub
        // shows a date dialog and then, when hour or minute is chosen, a separate time dialog; the
        // seconds column type[5] is never read.
        if (type[0] || type[1] || type[2]) {
            DatePickerDialog dateDialog = new DatePickerDialog(options.context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    picked.set(year, month, dayOfMonth);
                    pickTimeOrFinish();
                }
            }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
            DatePicker datePicker = dateDialog.getDatePicker();
            if (options.startDate != null) {
                datePicker.setMinDate(options.startDate.getTimeInMillis());
            }
            if (options.endDate != null) {
                datePicker.setMaxDate(options.endDate.getTimeInMillis());
            }
            if (options.changeListener != null) {
                datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                                Calendar changed = (Calendar) picked.clone();
                                changed.set(year, month, dayOfMonth);
                                options.changeListener.onTimeSelectChanged(changed.getTime());
                            }
                        });
            }
            dialog = dateDialog;
        } else {
            dialog = timeDialog();
        }
        setUp(dialog);
    }

    private boolean withTime() {
        return options.type[3] || options.type[4];
    }

    private void pickTimeOrFinish() {
        if (withTime() && dialog instanceof DatePickerDialog) {
            AlertDialog timeDialog = timeDialog();
            setUp(timeDialog);
            show(timeDialog);
        } else {
            options.selectListener.onTimeSelect(picked.getTime(), dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    private AlertDialog timeDialog() {
        return new TimePickerDialog(options.context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (options.type[3]) {
                    picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                }
                if (options.type[4]) {
                    picked.set(Calendar.MINUTE, minute);
                }
                // The library passes its confirm button as v; this stub passes the TimePicker
                // instead.
                options.selectListener.onTimeSelect(picked.getTime(), view);
            }
        }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true);
    }

    private void setUp(final AlertDialog d) {
        if (options.cancelListener != null) {
            d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface di) {
                    options.cancelListener.onClick(d.getButton(DialogInterface.BUTTON_NEGATIVE));
                }
            });
        }
    }

    private void show(AlertDialog d) {
        d.show();
        if (options.submitColor != null) {
            d.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(options.submitColor);
        }
        if (options.cancelColor != null) {
            d.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
        }
    }

    /** The first dialog shown. */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The first dialog's window view. Its layout params are replaced by the window's own when the
     * dialog shows; place the dialog through getDialog().getWindow() instead.
     */
    public ViewGroup getDialogContainerLayout() {
        return (ViewGroup) dialog.getWindow().getDecorView();
    }

    public void show() {
        show(dialog);
    }
}

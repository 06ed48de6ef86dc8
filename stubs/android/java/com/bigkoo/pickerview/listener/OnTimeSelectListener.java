// Stands in for the Android-PickerView library (com.bigkoo.pickerview): the listener told the chosen time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the confirming button. */
    void onTimeSelect(Date date, View v);
}

// Stands in for the Android-PickerView library (com.bigkoo.pickerview): the listener told each change before confirming.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

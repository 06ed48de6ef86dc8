// Stand-in for Matisse's OnCheckedListener (com.zhihu.matisse.listener).
package com.zhihu.matisse.listener;

public interface OnCheckedListener {

    /**
     * The "original image" box was ticked (true) or cleared (false).
     */
    void onCheck(boolean isChecked);
}

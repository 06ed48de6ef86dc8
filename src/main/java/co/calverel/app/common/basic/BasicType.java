package co.calverel.app.common.basic;

import co.calverel.app.common.model.BaseRspBeans;

/**
 * One entry of a basic-data list: shown text, stored value, and whether a filter has it checked.
 */
public class BasicType extends BaseRspBeans {
    private String text;
    private String value;
    private boolean mChecked;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean ismChecked() {
        return mChecked;
    }

    public void setmChecked(boolean mChecked) {
        this.mChecked = mChecked;
    }
}

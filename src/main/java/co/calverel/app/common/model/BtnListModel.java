package co.calverel.app.common.model;

/**
 * A button of a grid or button bar: its text, the action value, its icon and a tag.
 */
public class BtnListModel {
    private String text;
    private String value;
    private Integer resId;
    private String tag;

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

    public Integer getResId() {
        return resId;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

package co.calverel.app.tlgutils.model;

/**
 * One row of a bottom sheet: the text shown, an id, and a tag the picker may replace.
 */
public class BottomSheetBean {
    private long id;
    private String tag;
    private String text;

    public BottomSheetBean(long id, String tag, String text) {
        this.id = id;
        this.tag = tag;
        this.text = text;
    }

    public long getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getText() {
        return text;
    }
}

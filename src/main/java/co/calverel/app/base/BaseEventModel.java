/*
 * Serializable event holder with an id, a tag, refresh and edit flags, and extra and fromTag
 * strings. Each constructor sets only some fields. The rest keep the Java defaults (0, false,
 * null) until a setter is called.
 */
package co.calverel.app.base;

import java.io.Serializable;

public class BaseEventModel implements Serializable {
    private long id;
    private String tag;
    private boolean refresh;
    private boolean edit;
    private String extra;
    private String fromTag;

    public BaseEventModel() {
    }

    /**
     * For example, new BaseEventModel(5L, "list", true) leaves edit false and extra and fromTag
     * null.
     */
    public BaseEventModel(long id, String tag, boolean refresh) {
        this.id = id;
        this.tag = tag;
        this.refresh = refresh;
    }

    public BaseEventModel(long id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    /**
     * A call with a null first argument and a boolean, such as new BaseEventModel(null, true),
     * resolves to this overload, because null cannot be a long.
     */
    public BaseEventModel(String tag, boolean refresh) {
        this.tag = tag;
        this.refresh = refresh;
    }

    public BaseEventModel(long id, boolean refresh) {
        this.id = id;
        this.refresh = refresh;
    }

    public BaseEventModel(long id) {
        this.id = id;
    }

    public BaseEventModel(boolean refresh) {
        this.refresh = refresh;
    }

    public BaseEventModel(String tag) {
        this.tag = tag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

}

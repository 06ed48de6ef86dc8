package co.calverel.app.common.model;

/**
 * Base of the list filters: which list opened the filter, and the page to load.
 */
public class BaseFilterBeans {
    private String fromTag;
    private Integer pageNum;

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }
}

package co.calverel.app.common.model;

import java.util.List;

/**
 * One page of a list reply: {"list", "total", "pageNum"}.
 */
public class CommonListBean<T, E> {
    private List<T> list;
    private int total;
    private int pageNum;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPageNum() {
        return pageNum;
    }
}

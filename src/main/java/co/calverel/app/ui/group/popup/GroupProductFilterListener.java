/*
 * Callback through which the filter popup hands the confirmed filter model back to the list.
 */
package co.calverel.app.ui.group.popup;

/**
 * describe: 团购产品筛选条件接口
 */
public interface GroupProductFilterListener {
    void iFilter(GroupProductFilterModel model);
}

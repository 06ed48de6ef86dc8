package co.calverel.app.ui.group.popup;

/**
 * Filter of the group product list: the status (as typed in the popup) and a product name.
 * Empty values are dropped from the request, so a fresh model filters nothing.
 */
public class GroupProductFilterModel {
    private String status;
    private String statusName;
    private String productName;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}

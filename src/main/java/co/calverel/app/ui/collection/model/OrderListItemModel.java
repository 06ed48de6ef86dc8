package co.calverel.app.ui.collection.model;

/**
 * One item of an order (JSON items[]), also the row model of an order list: a row flagged
 * lastItem is the order's summary line with its total amount.
 */
public class OrderListItemModel {
    private String productName;
    private String price;
    private String count;
    private String unit;
    private String rating;
    private String imageUrl;
    private Boolean lastItem;
    private String totalAmount;
    private String status;
    private String statusName;

    public OrderListItemModel() {
    }

    /**
     * A row copy of an item: its shown fields, with the given lastItem flag.
     */
    public OrderListItemModel(boolean lastItem, OrderListItemModel item) {
        this.lastItem = lastItem;
        if (item == null) return;
        productName = item.productName;
        price = item.price;
        count = item.count;
        unit = item.unit;
        rating = item.rating;
        imageUrl = item.imageUrl;
        totalAmount = item.totalAmount;
        status = item.status;
        statusName = item.statusName;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getCount() {
        return count;
    }

    public String getUnit() {
        return unit;
    }

    public String getRating() {
        return rating;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}

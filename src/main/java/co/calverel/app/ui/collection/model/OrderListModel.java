/*
 * One class serves two roles. The order fields, from id through items, describe a whole order.
 * header, itemId and itemModel are set only through the three-argument constructor, when an order
 * is flattened into list rows. isHeader hands the header flag to JSectionEntity, which uses it to
 * decide how the row is drawn. A row made with the no-argument constructor has header false and no
 * itemModel.
 */
package co.calverel.app.ui.collection.model;

import co.calverel.app.common.adapter.model.JSectionEntity;

import java.util.List;

/**
 * A group order as the server sends it, and a row of the sectioned order list: the order itself is
 * the header row, its item and summary rows carry an OrderListItemModel. Every row keeps its
 * order's id in itemId.
 */
public class OrderListModel extends JSectionEntity {
    private Long id;
    private String supplierName;
    private String status;
    private String statusName;
    private String totalAmount;
    private String freight;
    private String address;
    private String number;
    private String createTime;
    private String paymentDate;
    private String transactionTime;
    private List<OrderListItemModel> items;

    /**
     * The row fields are kept apart from the order fields. The order fields have getters only and
     * no setters in this class, so code here never fills them.
     */
    private boolean header;
    private Long itemId;
    private OrderListItemModel itemModel;

    public OrderListModel() {
    }

    /**
     * This constructor leaves every order field null, so a row reaches its order only through
     * itemId.
     */
    public OrderListModel(boolean header, Long itemId, OrderListItemModel itemModel) {
        this.header = header;
        this.itemId = itemId;
        this.itemModel = itemModel;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public OrderListItemModel getItemModel() {
        return itemModel;
    }

    public Long getId() {
        return id;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getFreight() {
        return freight;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public List<OrderListItemModel> getItems() {
        return items;
    }
}

/*
 * Holds a date range, a product name and a ClassificationCollection used to filter order lists.
 * The class has no logic: every value starts as null and is stored exactly as set.
 */
package co.calverel.app.ui.collection.model;

import co.calverel.app.common.basic.ClassificationCollection;

/**
 * Filter of the order lists, also the EventBus event that hands it to every list page.
 */
public class OrderListFilerModel {
    /**
     * The dates are plain strings. Their format is not checked here, and neither is whether
     * startDate comes before endDate.
     */
    private String startDate;
    private String endDate;
    private String productName;
    private ClassificationCollection classifications;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public ClassificationCollection getClassifications() {
        return classifications;
    }

    public void setClassifications(ClassificationCollection classifications) {
        this.classifications = classifications;
    }
}

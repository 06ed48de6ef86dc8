/*
 * Plain holder of the collection list's filter values. Each field is a String with a getter and a
 * setter and no checks, so null, empty and any other text are stored exactly as given. A new model
 * has every field null.
 */
package co.calverel.app.ui.collection.model;

/**
 * Filter of the collection list; each value is sent as a query parameter, empty ones are left out.
 */
public class CollectionListFilterModel {
    private String name;
    private String status;
    /**
     * statusName is kept beside status, but nothing in this class keeps the two in step, so code
     * that sets one has to set the other itself.
     */
    private String statusName;
    private String classification;
    private String productType;
    private String ratingAgency;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getRatingAgency() {
        return ratingAgency;
    }

    public void setRatingAgency(String ratingAgency) {
        this.ratingAgency = ratingAgency;
    }
}

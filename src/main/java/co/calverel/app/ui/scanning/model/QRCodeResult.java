package co.calverel.app.ui.scanning.model;

/**
 * What basic/informationExtraction finds in a scanned text: its type (see QRCodeConst) and value.
 */
public class QRCodeResult {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

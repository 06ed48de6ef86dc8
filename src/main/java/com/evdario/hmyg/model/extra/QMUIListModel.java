package com.evdario.hmyg.model.extra;

/**
 * A row of a QMUI list popup. textColor and titleIcon are resource ids, null when unset.
 */
public class QMUIListModel {
    private String text;
    private String value;
    private int index;
    private Integer textColor;
    private Integer titleIcon;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }

    public Integer getTitleIcon() {
        return titleIcon;
    }
}

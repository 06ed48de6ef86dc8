package co.calverel.app.ui.live.model;

import java.util.Date;

/**
 * One cell of the live calendar grid. monthType is -1, 0 or 1 for a day of the previous, shown or
 * next month; monthSpanDay is HGTimeUtils.monthSpanDay of the date (positive for an earlier month).
 */
public class LiveCalendarModel {
    private Date date;
    private Integer monthType;
    private Long monthSpanDay;
    private Boolean selected;
    private Boolean past;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Integer getMonthType() {
        return monthType;
    }

    public void setMonthType(Integer monthType) {
        this.monthType = monthType;
    }

    public Long getMonthSpanDay() {
        return monthSpanDay;
    }

    public void setMonthSpanDay(Long monthSpanDay) {
        this.monthSpanDay = monthSpanDay;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getPast() {
        return past;
    }

    public void setPast(Boolean past) {
        this.past = past;
    }
}

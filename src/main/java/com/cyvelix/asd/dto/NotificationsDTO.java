/*
 * Holds one notification's date, time, timestamp, title and description as public strings that
 * start empty.
 */
package com.cyvelix.asd.dto;

public class NotificationsDTO {
    /**
     * Public, so direct writes bypass the setters. The three time fields are set independently,
     * and none is derived from another.
     */
    public String todays_date = "", current_time = "",mobiletimestamp = "", title = "", description ="";

    public String getTodays_date() {
        return todays_date;
    }

    public void setTodays_date(String todays_date) {
        this.todays_date = todays_date;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getMobiletimestamp() {
        return mobiletimestamp;
    }

    /**
     * Stores the given text unchanged.
     */
    public void setMobiletimestamp(String mobiletimestamp) {
        this.mobiletimestamp = mobiletimestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

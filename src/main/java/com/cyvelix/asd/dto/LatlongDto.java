/*
 * Holds one location fix for a card: latitude and longitude text, an update time, and a card id.
 */
package com.cyvelix.asd.dto;

public class LatlongDto {
    /**
     * The three strings start empty, so their getters never return null unless a setter stores
     * null.
     */
    private String latPosition="";
    private String longPosition="";
    private String updatedDate="";
    /**
     * Boxed Long that starts null, unlike CardDto's primitive long. Unboxing it into a long before
     * it is set throws NullPointerException.
     */
    private Long card_id;

    public Long getCard_id() {
        return card_id;
    }

    public void setCard_id(Long card_id) {
        this.card_id = card_id;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getLatPosition() {
        return latPosition;
    }

    public void setLatPosition(String latPosition) {
        this.latPosition = latPosition;
    }

    public String getLongPosition() {
        return longPosition;
    }

    public void setLongPosition(String longPosition) {
        this.longPosition = longPosition;
    }

}

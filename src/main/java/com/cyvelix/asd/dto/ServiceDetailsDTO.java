/*
 * Holds a mapping id and a card id as strings, each null until set, with plain getters and
 * setters.
 */
package com.cyvelix.asd.dto;

public class ServiceDetailsDTO {
    private  String mappingId;
    private  String cardId;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getMappingId() {
        return mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }
}

/*
 * Holds one default title entry as seven strings that start null. The camelCase accessors map onto
 * snake_case fields, so getActivityId reads activity_id.
 */
package com.cyvelix.asd.dto;

public class DefaultTitlesDTO {
    /**
     * activity_id is text here, unlike the int activity_id in CardDto, so moving a value between
     * the two needs a parse.
     */
    private String company_id, activity_id, card_type, activity_name, key_value, status, icon_url;

    public String getActivityId() {
        return activity_id;
    }

    public void setActivityId(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivityName() {
        return activity_name;
    }

    public void setActivityName(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }

    public String getCardType() {
        return card_type;
    }

    public void setCardType(String card_type) {
        this.card_type = card_type;
    }

    /**
     * Returns key_value, which is stored unchanged.
     */
    public String getKeyValue() {
        return key_value;
    }

    public void setKeyValue(String key_value) {
        this.key_value = key_value;
    }

    public String getIconUrl() {
        return icon_url;
    }

    public void setIconUrl(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

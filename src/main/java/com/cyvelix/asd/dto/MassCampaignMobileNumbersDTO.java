/*
 * Holds one mobile number as text, empty until set.
 */
package com.cyvelix.asd.dto;

public class MassCampaignMobileNumbersDTO {
    private String mobile_number = "";

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }
}

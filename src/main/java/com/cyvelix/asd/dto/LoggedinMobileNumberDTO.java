package com.cyvelix.asd.dto;

/**
 * The mobile number of the signed-in user (table loggedin_mobile_number).
 */
public class LoggedinMobileNumberDTO {

    private String mobile_number;

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }
}

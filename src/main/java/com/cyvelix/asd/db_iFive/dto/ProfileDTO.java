/*
 * Mutable holder of profile text fields; its no-argument constructor leaves every field null.
 */
package com.cyvelix.asd.db_iFive.dto;

public class ProfileDTO {

    public String userName;
    public String shopName;
    public String address;
    public String companyAssociation;
    public String phoneNumber;
    public String profileImageUrl;

    public ProfileDTO() {
    }

}

/*
 * Public-field holder for one user's account, credential, notification and sign-in data; with no
 * constructor, strings start null, booleans false and userId zero.
 */
package com.cyvelix.asd.db_iFive.dto;

public class UserDTO {
    public int userId;
    public String name;
    public String phone;
    public String profileImageUrl;
    public String address;
    public String shopName;
    public String userType;
    public String profilePath;
    public String companyAssociation;
    public String createdDate;
    public String password;
    public String notificationToken;
    public boolean notificationStatus;
    public boolean otpStatus;
    public String function;
    public String authKey;
    public boolean signedIn;
}

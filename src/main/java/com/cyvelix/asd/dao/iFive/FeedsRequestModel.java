/*
 * Common request fields (function, user id, auth key) that the label, save and share request
 * models extend.
 */
package com.cyvelix.asd.dao.iFive;

import com.google.gson.annotations.SerializedName;

public class FeedsRequestModel {

    public String function;
    @SerializedName("user_id")
    public int userId;

    @SerializedName("auth_key")
    public String authKey;
}

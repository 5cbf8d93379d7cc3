/*
 * Holds only the JSON boolean "status", which Gson reads into a private field.
 */
package com.cyvelix.asd.dto.responedto;

import com.google.gson.annotations.SerializedName;

public class Response {
    @SerializedName("status")
    private boolean status;

}

/*
 * Holds one feed-save payload for Gson, mapping each snake_case JSON key to a camelCase field;
 * function has no annotation, so its key is its own name.
 */
package com.cyvelix.asd.db_iFive.dto;

import com.google.gson.annotations.SerializedName;

public class FeedSaveDTO {
    @SerializedName("shared_date")
    public String sharedDate;

    @SerializedName("time_stamp")
    public String timeStamp;

    @SerializedName("feed_id")
    public int feedId;

    @SerializedName("company_feed_share_id")
    public int companyFeedShareId;
    @SerializedName("user_id")
    public int userId;

    /**
     * Read from the JSON key "type", so renaming this field does not change the payload.
     */
    @SerializedName("type")
    public boolean saveType;

    public String function;
}

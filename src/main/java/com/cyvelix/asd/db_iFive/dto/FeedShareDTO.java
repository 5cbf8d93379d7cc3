/*
 * Holds one feed-share payload for Gson. It has the same dates and ids as the save payload, but
 * sharedBy replaces the save flag, and function is keyed by its field name.
 */
package com.cyvelix.asd.db_iFive.dto;

import com.google.gson.annotations.SerializedName;

public class FeedShareDTO {
    @SerializedName("shared_date")
    public String sharedDate;

    @SerializedName("time_stamp")
    public String timeStamp;

    @SerializedName("feed_id")
    public int feedId;

    @SerializedName("company_feed_share_id")
    public int companyFeedShareId;

    @SerializedName("shared_by")
    public String sharedBy;

    public String function;

    @SerializedName("user_id")
    public int userId;
}

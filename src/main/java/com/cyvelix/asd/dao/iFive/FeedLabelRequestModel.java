/*
 * Gson request body for labelling a shared feed: adds share, feed and label ids plus a response
 * time to the inherited request fields.
 */
package com.cyvelix.asd.dao.iFive;

import com.google.gson.annotations.SerializedName;

public class FeedLabelRequestModel extends FeedsRequestModel {

    @SerializedName("company_feed_share_id")
    public int companyFeedShareId;

    @SerializedName("feed_id")
    public int feedId;

    @SerializedName("responded_time")
    public String respondedTime;

    @SerializedName("label_id")
    public int labelId;
}

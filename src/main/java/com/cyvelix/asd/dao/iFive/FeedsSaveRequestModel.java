/*
 * Request for saving a feed: adds share and feed ids, a type flag keyed by its own field name, and
 * a shared date to the inherited fields.
 */
package com.cyvelix.asd.dao.iFive;

import com.google.gson.annotations.SerializedName;

public class FeedsSaveRequestModel extends FeedsRequestModel {

    @SerializedName("company_feed_share_id")
    public int companyFeedShareId;

    @SerializedName("feed_id")
    public int feedId;

    public boolean type;

    @SerializedName("shared_date")
    public String sharedDate;
}

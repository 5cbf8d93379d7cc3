/*
 * Share request: adds share and feed ids, the logged-in mobile number and a shared date to the
 * inherited fields.
 */
package com.cyvelix.asd.dao.iFive;

import com.google.gson.annotations.SerializedName;

public class FeedsShareRequestModel extends FeedsRequestModel {

    @SerializedName("company_feed_share_id")
    public int companyFeedShareId;

    @SerializedName("feed_id")
    public int feedId;

    /**
     * The shareType field is sent under the JSON key shared_by.
     */
    @SerializedName("shared_by")
    public String shareType;

    @SerializedName("shared_date")
    public String sharedDate;

    @SerializedName("loggedin_mobile_number")
    public String loggedin_mobile_number;
}

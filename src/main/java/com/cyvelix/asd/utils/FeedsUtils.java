package com.cyvelix.asd.utils;

import android.content.Context;

import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.FeedsListViewAdapter;
import com.cyvelix.asd.dao.iFive.FeedsModel;
import com.cyvelix.asd.dao.iFive.FeedsSaveRequestModel;
import com.cyvelix.asd.dao.iFive.FeedsShareRequestModel;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.db_iFive.dao.FeedSaveDAO;
import com.cyvelix.asd.db_iFive.dao.FeedShareDAO;
import com.cyvelix.asd.db_iFive.dto.FeedSaveDTO;
import com.cyvelix.asd.db_iFive.dto.FeedShareDTO;

public final class FeedsUtils {

    private FeedsUtils() {
    }

    /**
     * This method is used to fill the Feeds Share Request model with user details.
     *
     * @param context                - activity context.
     * @param user_id                - user id
     * @param mobileNumber           - loggedin phone number.
     * @param companyFeedShareId     - which feeds details to be shared to user.
     * @param authKey                - security key.
     * @param feedId                 - company feeds id.
     * @param shareType              - which source to be shared.
     * @param sharedDate             - shared date.
     * @return feedsShareRequestModel .
     */
    public static FeedsShareRequestModel feedsShareRequestModel(Context context, int user_id, String mobileNumber, int companyFeedShareId, String authKey,
                                                                int feedId, String shareType, String sharedDate) {

        FeedsShareRequestModel feedsShareRequestModel = new FeedsShareRequestModel();

        feedsShareRequestModel.userId = user_id;
        feedsShareRequestModel.loggedin_mobile_number = mobileNumber;
        feedsShareRequestModel.companyFeedShareId = companyFeedShareId;
        feedsShareRequestModel.authKey = authKey;
        feedsShareRequestModel.feedId = feedId;
        feedsShareRequestModel.shareType = shareType;
        feedsShareRequestModel.sharedDate = sharedDate;
        // The function name comes from the same string resource that offlineDataOperation stores
        // with each share row.
        feedsShareRequestModel.function = context.getString(R.string.feed_share);

        return feedsShareRequestModel;
    }

    /**
     * This method is used to fill the Feeds Save(Like) Request model with user details.
     *
     * @param context            - activity context.
     * @param user_id            - user id
     * @param companyFeedShareId - which feeds details to be shared to user.
     * @param authKey            - security key.
     * @param feedId             - company feeds id.
     * @param saveType           - liked or not.
     * @param sharedDate         - shared date.
     * @return feedsSaveRequestModel.
     */
    public static FeedsSaveRequestModel feedsSaveRequestModel(Context context, int user_id, int companyFeedShareId, String authKey,
                                                              int feedId, boolean saveType, String sharedDate) {

        FeedsSaveRequestModel feedsSaveRequestModel = new FeedsSaveRequestModel();

        feedsSaveRequestModel.userId = user_id;
        feedsSaveRequestModel.companyFeedShareId = companyFeedShareId;
        feedsSaveRequestModel.authKey = authKey;
        feedsSaveRequestModel.feedId = feedId;
        feedsSaveRequestModel.type = saveType;
        feedsSaveRequestModel.sharedDate = sharedDate;
        feedsSaveRequestModel.function = context.getString(R.string.feed_like);

        return feedsSaveRequestModel;

    }

    /**
     * This method is used to insert the Feed details to DB.
     *
     * @param context       - activity context.
     * @param type          - type( share or like).
     * @param adapter       - Adapter reference.
     * @param feed          - Selected feed Details.
     * @param user_id       - user id.
     * @param mobile_number - stored as the sharer of the feed.
     * @return false when the type is neither like nor share.
     */
    public static boolean offlineDataOperation(Context context, String type, FeedsListViewAdapter adapter, FeedsModel.FeedsDetails feed, int user_id, String mobile_number) {
        // Clicks are re-enabled for every type, including ones that return false.
        if (adapter != null) {
            adapter.enableClick();
        }
        // Matching is exact and case-sensitive. A null type throws NullPointerException.
        switch (type) {

            case "feedLike": {
                // With a null adapter or feed nothing is stored, but the method still returns
                // true.
                if (adapter != null && feed != null) {
                    //--------- updating feeds through database ----------------//
                    adapter.updateLikeStatus();
                    FeedSaveDTO feedSaveDTO = new FeedSaveDTO();
                    feedSaveDTO.companyFeedShareId = feed.companyFeedShareId;
                    feedSaveDTO.feedId = feed.feedId;
                    feedSaveDTO.userId = user_id;
                    feedSaveDTO.sharedDate = feed.sharedDate;
                    feedSaveDTO.saveType = feed.isLiked;
                    // The timestamp marks this local write and is separate from the feed's
                    // sharedDate.
                    feedSaveDTO.timeStamp = FileUtils.getCurrentTimeStamp();
                    feedSaveDTO.function = context.getString(R.string.feed_like);

                    FeedSaveDAO.getInstance().insertFeedSaveDetails(feedSaveDTO, DatabaseContext.getDBObject(1));
                }
                break;
            }

            case "feedShare": {
                if (adapter !=null && feed != null) {
                    adapter.updateShareCount();
                    FeedShareDTO feedShareDTO = new FeedShareDTO();
                    feedShareDTO.companyFeedShareId = feed.companyFeedShareId;
                    feedShareDTO.feedId = feed.feedId;
                    feedShareDTO.userId = user_id;
                    // The sharer stored is the mobile number passed in, not a value taken from the
                    // feed.
                    feedShareDTO.sharedBy = mobile_number;
                    feedShareDTO.sharedDate = feed.sharedDate;
                    feedShareDTO.timeStamp = FileUtils.getCurrentTimeStamp();
                    feedShareDTO.function = context.getString(R.string.feed_share);

                    FeedShareDAO.getInstance().insertFeedShareDetails(feedShareDTO, DatabaseContext.getDBObject(1));
                }
                break;
            }

            default:
                // Any other type stores nothing and reports false.
                return false;
        }

        return true;
    }
}

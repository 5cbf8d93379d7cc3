package interfaces;

import com.cyvelix.asd.dao.iFive.FeedsModel;

/**
 * Implemented by the feed screens; the feed list adapters call it after a feed was shared, so the
 * screen reports the share to the server.
 */
public interface IShareClickServiceCall {

    /**
     * @param feedsDetails - the shared feed
     * @param shareType    - how it was shared (whats_app_share, telegram_share or sms_share)
     */
    public void shareApiCall(FeedsModel.FeedsDetails feedsDetails, String shareType);
}

package interfaces;

import com.cyvelix.asd.dao.iFive.FeedsModel;

/**
 * Implemented by the feed screens; the feed list adapters call it before a share that needs a file
 * on storage, so the screen checks the storage permission and then shares.
 */
public interface StoragePermissionsResponse {

    /**
     * @param feedsDetails - the feed to share
     * @param shareType    - the share chosen (whats_app_share or telegram_share)
     */
    public void getStoragePermissionsResponse(FeedsModel.FeedsDetails feedsDetails, String shareType);
}

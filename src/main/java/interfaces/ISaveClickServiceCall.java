package interfaces;

import com.cyvelix.asd.dao.iFive.FeedsModel;

/**
 * Implemented by the feed screens; the feed list adapters call it when a feed's save (like) button
 * is tapped, so the screen sends the save to the server.
 */
public interface ISaveClickServiceCall {

    /**
     * @param feedsDetails - the feed whose save button was tapped
     */
    public void saveClickApiCall(FeedsModel.FeedsDetails feedsDetails);
}

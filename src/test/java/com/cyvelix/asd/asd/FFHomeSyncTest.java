/*
 * Signs in as the seeded field-force user and checks what the home's sync leaves behind in the
 * local database, the preferences and the saved form file. Each test waits with waitFor until the
 * asynchronous sync has written its data, then asserts on what it finds. The second test first
 * seeds the server's "favourites" list. After the sync it checks the JSON that
 * FavouritesJsonBuilder builds from the stored rows.
 */
package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.dao.CropProductDAO;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.enums.CropProductEnum;
import com.cyvelix.asd.enums.DashboardButtonEnum;
import com.cyvelix.asd.jsonbuilders.FavouritesJsonBuilder;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.PreferenceConnector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.TreeSet;

/** Opening the FF home syncs, and the sync reply fills the app's tables. */
public class FFHomeSyncTest extends AppTest {

    @Test
    public void homeSyncStoresTheServersActivitiesPendingCardsAndForm() {
        signIn("ff@example.com", "field123");
        // The sync runs asynchronously, so the test polls until exactly four cards are stored
        // before asserting anything.
        waitFor("the synced cards", () -> pendingCards().size() == 4);

        // The TreeSet sorts and removes duplicates, so the string below does not depend on the
        // DAO's row order; ids read as 503, 501, 504, 502 still print "[501, 502, 503, 504]".
        TreeSet<Long> ids = new TreeSet<>();
        for (CardDto card : pendingCards()) {
            ids.add(card.getCard_id());
        }
        assertEquals("[501, 502, 503, 504]", ids.toString());
        assertEquals(6, ActivityDAO.getInstance().getActivitiessList(DatabaseContext.getDBObject(1)).size());
        // The empty default means "p_count" reads as "" until the sync has written it.
        assertEquals("3", PreferenceConnector.readString(context(), "p_count", ""));
        // The check covers only two top-level keys of the saved form reply, not its contents.
        JSONObject form = FileUtils.getInstance().readFromFile(context(), "BuilderResponse_asd.txt");
        assertTrue(form.has("fhv") && form.has("partner"));
    }

    @Test
    public void aProductThatIsOnlyAPersonalFavouriteIsNotSentBackAsAChannelFavourite() throws Exception {
        // Product 21 is seeded only under campaign_favourites for user 102, before sign-in, so the
        // sync reply carries it.
        server.store().list("favourites").put(new JSONObject().put("user_id", 102)
                .put("products", new JSONObject().put("campaign_favourites", new JSONArray().put(21))));
        signIn("ff@example.com", "field123");
        // Waits for both the written "p_count" and the single stored product favourite of user
        // 102; the builder below reads those stored rows.
        waitFor("the synced favourites", () -> !PreferenceConnector.readString(context(), "p_count", "").isEmpty()
                && CropProductDAO.getInstance().getFavouritesList(DatabaseContext.getDBObject(1), CropProductEnum.PRODUCTS, 102).size() == 1);

        JSONObject sent = new FavouritesJsonBuilder().getProductsJsonObject(CropProductEnum.PRODUCTS, 102);
        // Joining both arrays' string forms checks both fields in one assertion: 21 stays a
        // campaign favourite, and the channel list is empty.
        assertEquals("[21] []", sent.get("campaign_favourites") + " " + sent.get("channel_favourites"));
    }

    /**
     * Helper that reads the stored cards for the PLANS dashboard button from database 1, passing
     * empty strings for the two filter arguments.
     */
    private static ArrayList<CardDto> pendingCards() {
        return PendingCardDAO.getInstance().getCardsList(context(), DatabaseContext.getDBObject(1), "", "",
                DashboardButtonEnum.PLANS);
    }
}

package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.enums.DashboardButtonEnum;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.PreferenceConnector;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.TreeSet;

/** Opening the FF home syncs, and the sync reply fills the app's tables. */
public class FFHomeSyncTest extends AppTest {

    @Test
    public void homeSyncStoresTheServersActivitiesPendingCardsAndForm() {
        signIn("ff@example.com", "field123");
        waitFor("the synced cards", () -> pendingCards().size() == 4);

        TreeSet<Long> ids = new TreeSet<>();
        for (CardDto card : pendingCards()) {
            ids.add(card.getCard_id());
        }
        assertEquals("[501, 502, 503, 504]", ids.toString());
        assertEquals(6, ActivityDAO.getInstance().getActivitiessList(DatabaseContext.getDBObject(1)).size());
        assertEquals("3", PreferenceConnector.readString(context(), "p_count", ""));
        JSONObject form = FileUtils.getInstance().readFromFile(context(), "BuilderResponse_asd.txt");
        assertTrue(form.has("fhv") && form.has("partner"));
    }

    private static ArrayList<CardDto> pendingCards() {
        return PendingCardDAO.getInstance().getCardsList(context(), DatabaseContext.getDBObject(1), "", "",
                DashboardButtonEnum.PLANS);
    }
}

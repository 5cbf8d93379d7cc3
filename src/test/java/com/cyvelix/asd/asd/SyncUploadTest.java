package com.cyvelix.asd.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.ImagesDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.SerializeObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 11 and 36: "Sync data" sends what was kept offline; the photos follow once it is synced. */
public class SyncUploadTest extends HomeTest {

    @Test
    public void syncDataSendsTheOfflineDayStartAndListsTheServersNewCard() throws Exception {
        FFMainActivityNew home = home();
        waitFor("the first sync", () -> home.findViewById(R.id.cardsListViewId) != null
                && ((android.widget.ListView) home.findViewById(R.id.cardsListViewId)).getCount() == 4);
        StartStopDto start = new StartStopDto();
        start.setActionType("start");
        start.setLatPosition("16.3");
        start.setLongPosition("80.4");
        start.setLocationTimeStamp(String.valueOf(System.currentTimeMillis()));
        start.setUniqueId("1");
        start.setSyncStatus("false");
        start.setPreviousLatPosition("0");
        start.setPreviousLongPosition("0");
        start.setStartTime("");
        StartStopDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), start);
        JSONObject assigned = new JSONObject(server.store().list("cards").optJSONObject(0).toString());
        server.store().list("cards").put(assigned.put("id", 602));

        menu(home, R.id.sync_data_options_menu);
        waitFor("the synced popup", () -> ShadowDialog.getLatestDialog() != null
                && screenText(ShadowDialog.getLatestDialog()).contains(home.getString(R.string.data_synced)));
        JSONObject kept = server.store().list("start_stop").optJSONObject(0);
        assertEquals("offline", kept.optString("mode"));
        assertEquals("16.3", kept.optString("latitude"));
        assertEquals(5, ((android.widget.ListView) home.findViewById(R.id.cardsListViewId)).getCount());
    }

    @Test
    public void photosOfAnOfflineSubmissionUploadOnceAfterTheHomesSync() throws Exception {
        Intent opening = nextStarted(submitSignIn("ff@example.com", "field123"));
        File photo = new File(context().getFilesDir(), "visit.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        HistoryCardsDto visit = new HistoryCardsDto();
        visit.setPlanCardIdD("501");
        visit.setActivity_keyvalue("FARM_AND_HOME_VISIT");
        visit.setMobileTimeStamp(String.valueOf(System.currentTimeMillis()));
        visit.setLatPosition("16.31");
        visit.setLongPosition("80.44");
        visit.setImages(new ArrayList<>(Arrays.asList(photo.getPath())));
        ImagesDAO.getInstance().insertImages(DatabaseContext.getDBObject(1), Arrays.asList(visit));
        SerializeObject.WriteSettings(context(), SerializeObject.objectToString(new ArrayList<>(Arrays.asList(visit))),
                "offLineData_asd.dat");

        FFMainActivityNew home = open(opening);
        JSONObject card = server.store().list("cards").optJSONObject(0);
        waitFor("the uploaded photo", () -> ImagesDAO.getInstance().getImagesList(DatabaseContext.getDBObject(1)).isEmpty());
        Thread.sleep(300); // room for a second upload of the same photo, which must not come
        assertEquals("submitted", card.optString("status"));
        JSONArray names = card.optJSONObject("submission").optJSONArray("images");
        assertEquals(1, names.length());
        assertNotNull(server.store().image(names.optString(0)));
        assertTrue(home.getOfflineData("offLineData_asd.dat") == null);
    }
}

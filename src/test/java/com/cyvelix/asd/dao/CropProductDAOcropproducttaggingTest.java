/*
 * Checks that crop favourites are kept per user: one Maize row is inserted, user 101 marks it as a
 * favourite for the CROPS module, and getNonFevCropsOrProducts is then queried for 101 and for
 * 102.
 */
package com.cyvelix.asd.dao;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.enums.CropProductEnum;

import org.junit.Test;

import java.util.ArrayList;

/** Crops and their favourites in the app's database, per user. */
public class CropProductDAOcropproducttaggingTest extends AppTest {

    @Test
    public void aCropMarkedByOneUserIsStillAmongAnotherUsersOtherCrops() {
        // The same handle from the DBHandler singleton is passed to every DAO call.
        SQLiteDatabase db = DBHandler.getInstance(context()).getDBObject(1);
        CropProductDTO maize = new CropProductDTO();
        maize.setId(11);
        maize.setCompanyID(300);
        maize.setName("Maize");
        maize.setModuleName(CropProductEnum.CROPS.getModuleName());
        ArrayList<CropProductDTO> crops = new ArrayList<>();
        crops.add(maize);
        CropProductDAOcropproducttagging dao = CropProductDAOcropproducttagging.getInstance();
        dao.insertRecords(db, crops);
        dao.addToFavourites(db, CropProductEnum.CROPS, 101, crops);

        // User 101 sees 0 because Maize is its favourite; user 102 has no favourites, so the same
        // row still counts as 1 of its other crops.
        assertEquals(0, dao.getNonFevCropsOrProducts(db, CropProductEnum.CROPS, 101).size());
        assertEquals(1, dao.getNonFevCropsOrProducts(db, CropProductEnum.CROPS, 102).size());
    }
}

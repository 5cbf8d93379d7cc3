/*
 * Stores one contact number for plan card 501 and then uses getMobileNumbersList as a lookup,
 * which returns the number when it is on file and null when it is not.
 */
package com.cyvelix.asd.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.cyvelix.asd.AppTest;
import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.dto.ProfileMobileNumbersDTO;

import org.junit.Test;

import java.util.ArrayList;

/** The contact numbers of submitted cards kept in the app's database. */
public class ProfileMobileNumbersDAOTest extends AppTest {

    @Test
    public void aNumberNotOnFileIsNotFoundAfterOneThatIs() {
        SQLiteDatabase db = DBHandler.getInstance(context()).getDBObject(1);
        ProfileMobileNumbersDTO number = new ProfileMobileNumbersDTO();
        number.setPlan_card_id("501");
        number.setContacted_person_phone("9876543210");
        ArrayList<ProfileMobileNumbersDTO> numbers = new ArrayList<>();
        numbers.add(number);
        ProfileMobileNumbersDAO dao = ProfileMobileNumbersDAO.getInstance();
        // The row must be inserted before either lookup, since both read the same table.
        dao.insertRecordsMobileNumbers(db, numbers);

        assertEquals("9876543210", dao.getMobileNumbersList(db, "9876543210"));
        // The matching lookup runs first, so a null here shows that its earlier result is not
        // handed back for a different number.
        assertNull(dao.getMobileNumbersList(db, "9123456780"));
    }
}

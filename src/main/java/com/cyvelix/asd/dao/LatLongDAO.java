/*
 * Records location samples (latitude, longitude and update time, all as strings) in the latLong
 * table through a lazily created singleton. insertRecords writes a list in one transaction,
 * latLongDtoList returns the positions ordered by updatedDate, and deleteRecord empties the table.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.LatlongDto;

import java.util.ArrayList;
import java.util.List;

public class LatLongDAO {

    public static LatLongDAO latLongDAO = null;

    private LatLongDAO() {
    }

    public static LatLongDAO getInstance() {  //If the object is not created then create one
        if (latLongDAO == null) {
            latLongDAO = new LatLongDAO();
            return latLongDAO;
        }
        return latLongDAO;
    }

    /**
     * Returns true only if every sample was written. A null field makes bindString throw, the
     * transaction is rolled back and false is returned. Each iteration rebinds all three
     * parameters, so no value leaks from the previous sample.
     */
    public boolean insertRecords(SQLiteDatabase db, List<LatlongDto> latLongDTOList) {
        SQLiteStatement stmt = null;
        try {
            db.beginTransaction();
            stmt = db.compileStatement("INSERT OR REPLACE INTO latLong" +
                    "(latPosition,longPosition,updatedDate) values (?,?,?)");
            for (LatlongDto latLongDTO : latLongDTOList) {
                stmt.bindString(1, latLongDTO.getLatPosition());
                stmt.bindString(2, latLongDTO.getLongPosition());
                stmt.bindString(3, latLongDTO.getUpdatedDate());
                stmt.execute();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            db.endTransaction();
        }
        return true;
    }

    /**
     * Returns an empty list for an empty table, and the rows read so far if the query fails
     * partway.
     */
    public ArrayList<LatlongDto> latLongDtoList(SQLiteDatabase db) {
        ArrayList<LatlongDto> latLongDTOArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Rows are sorted on the stored updatedDate value in descending order, so element 0 is
            // the entry with the greatest updatedDate. The date itself is not copied into the
            // DTOs.
            String query = "SELECT * from latLong ORDER BY updatedDate desc";
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    LatlongDto latLongDTO = new LatlongDto();
                    latLongDTO.setLatPosition(cursor.getString(0));
                    latLongDTO.setLongPosition(cursor.getString(1));
                    latLongDTOArrayList.add(latLongDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();

        }
        return latLongDTOArrayList;
    }

    public boolean deleteRecord(SQLiteDatabase db)       //to delete the already inserted values from the particular table
    {
        try {
            // Returns false only if execSQL throws.
            db.execSQL("delete from latLong");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

/*
 * Stores up to three image strings per card in the images table, keyed by card_id, and rebuilds
 * HistoryCardsDto objects from it. insertImages writes a list of cards in one transaction,
 * updateImageMappingId moves images from one card id to another, and getImagesList reads them all
 * back. The delete methods remove one card's images or all of them. updateImageMappingId always
 * closes the SQLiteDatabase it receives, and getImagesList closes it whenever a cursor was opened,
 * so later calls need a fresh handle.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.responedto.HistoryCardsDto;

import java.util.ArrayList;
import java.util.List;

public class ImagesDAO {
    private static ImagesDAO imagesDAO;

    private ImagesDAO() {

    }

    public static ImagesDAO getInstance() {
        if (imagesDAO == null) {
            imagesDAO = new ImagesDAO();
        }
        return imagesDAO;
    }

    /**
     * Returns true only if every card was inserted. A card id that Long.parseLong cannot parse, or
     * a card with more than three images (index 5 lies beyond the four placeholders), throws; the
     * whole batch is then rolled back and false is returned.
     */
    public boolean insertImages(SQLiteDatabase db, List<HistoryCardsDto> imagesList) {
        SQLiteStatement stmt = null;
        try {
            db.beginTransaction();
            stmt = db.compileStatement("INSERT INTO images(card_id,image1,image2,image3) " +
                    "values (?,?,?,?)");
            for (HistoryCardsDto historyCardsDto : imagesList) {
                // clearBindings resets the image slots to NULL. A card with two images binds
                // parameters 2 and 3 while parameter 4 stays NULL, instead of holding the previous
                // card's third image.
                stmt.clearBindings();
                stmt.bindLong(1, Long.parseLong(historyCardsDto.getPlanCardIdD()));
                for (int i = 0; i < historyCardsDto.getImages().size(); i++)
                    stmt.bindString(i + 2, historyCardsDto.getImages().get(i));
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
     * Re-points every images row of planCardIdD to changeedRowId; both ints are concatenated into
     * the SQL. For example, 7 and 12 give UPDATE images SET card_id = 12 WHERE card_id =7.
     * Failures are only printed, and the database is closed in finally whether or not the update
     * ran.
     */
    public void updateImageMappingId(SQLiteDatabase db, int planCardIdD, int changeedRowId) {
        SQLiteStatement stmt = null;
        try {
            String updateQuery = "UPDATE " + "images" +
                    " SET card_id = " + changeedRowId + " WHERE card_id =" + planCardIdD;
            stmt = db.compileStatement(updateQuery);
            stmt.executeUpdateDelete();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.close();
        }
    }

    /**
     * Column 0 is skipped: column 1 is read as the card id and columns 2 to 4 as the images. Every
     * DTO therefore gets a list of exactly three entries, with null for any slot stored as NULL.
     */
    public ArrayList<HistoryCardsDto> getImagesList(SQLiteDatabase db) {

        ArrayList<HistoryCardsDto> imageList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * from images";
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    HistoryCardsDto historyCardDto = new HistoryCardsDto();
                    ArrayList<String> imagesList = new ArrayList<>();
                    historyCardDto.setPlanCardIdD(String.valueOf(cursor.getLong(1)));
                    imagesList.add(cursor.getString(2));
                    imagesList.add(cursor.getString(3));
                    imagesList.add(cursor.getString(4));
                    historyCardDto.setImages(imagesList);
                    imageList.add(historyCardDto);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database is closed together with the cursor, but only when a cursor was obtained
            // and is still open.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                db.close();
            }

        }

        return imageList;
    }

    /**
     * Deletes only the rows whose card_id equals rowId; an id with no rows still returns true.
     */
    public boolean deleteImages(SQLiteDatabase db, long rowId) {
        try {
            db.execSQL("delete from images WHERE card_id=" + rowId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteAllImages(SQLiteDatabase db) {
        try {
            db.execSQL("delete from images");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

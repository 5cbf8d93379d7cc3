/*
 * Stores and reads feed categories in feed_category_table through one lazily created instance.
 * Callers pass in an open SQLiteDatabase on each call. insertRecordsfeedcategory writes a whole
 * list in one transaction, getFeedCategory maps each row back into a FeedCategoryDTO by column
 * position, and deleteFeedCategory clears the table. None of the methods close the database, so
 * the caller keeps ownership of it.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.FeedCategoryDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FeedCategoryDAO {

    private static FeedCategoryDAO feedCategoryDAO=null;
    private  FeedCategoryDAO()
    {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FeedCategoryDAO getInstance(){
        if(feedCategoryDAO==null)
        {
            feedCategoryDAO=new FeedCategoryDAO();
        }
        return feedCategoryDAO;
    }




    /**
     * Returns true only if every element was written. Any exception, including bindString
     * rejecting a null field value, skips setTransactionSuccessful, so endTransaction rolls back
     * the rows already executed in this call and false is returned.
     */
    public boolean insertRecordsfeedcategory(SQLiteDatabase db, ArrayList<FeedCategoryDTO> feedCategoryArrayList)
    {
        SQLiteStatement stmt = null;
        try {
            db.beginTransaction();
            // The statement is compiled once and reused for each element. All five parameters are
            // rebound every time, so no value carries over from the previous DTO. INSERT OR
            // REPLACE makes a row that clashes with a unique constraint replace the stored one
            // instead of failing the batch.
            stmt = db.compileStatement("INSERT OR REPLACE  INTO feed_category_table" +
                    "(category_id,category_name,category_image,category_certificate_path,category_total_score) values (?,?,?,?,?)");
            for (FeedCategoryDTO feedCategoryDTO : feedCategoryArrayList)
            {

                stmt.bindString(1, feedCategoryDTO.getCategory_id());
                stmt.bindString(2, feedCategoryDTO.getCategory_name());
                System.out.println("_____CategoryName______ insert Data :  " + feedCategoryDTO.getCategory_name());
                stmt.bindString(3, feedCategoryDTO.getCategory_image());
                stmt.bindString(4, feedCategoryDTO.getCategory_cetificate_path());
                stmt.bindString(5,feedCategoryDTO.getCategory_total_score());
                stmt.execute();
            }
            db.setTransactionSuccessful();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally {
            // Runs on both the success and failure paths: the statement is released and the
            // transaction ends, committing only if setTransactionSuccessful was reached.
            if (stmt != null) {
                stmt.close();
            }
            db.endTransaction();
        }
        return true;
    }

    /**
     * Returns one DTO per row, or an empty list when the table is empty. If reading fails partway,
     * the rows already mapped are returned and the error is only printed.
     */
    public ArrayList<FeedCategoryDTO> getFeedCategory(SQLiteDatabase db) {

        ArrayList<FeedCategoryDTO> feedCategoryArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * from feed_category_table";
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    FeedCategoryDTO feedCategoryDTO = new FeedCategoryDTO();
                    // Columns are read by index 0 to 4, which assumes the table declares id, name,
                    // image, certificate path and total score in that order.
                    feedCategoryDTO.setCategory_id(cursor.getString(0));
                    feedCategoryDTO.setCategory_name(cursor.getString(1));
                    feedCategoryDTO.setCategory_image(cursor.getString(2));
                    feedCategoryDTO.setCategory_cetificate_path(cursor.getString(3));
                    feedCategoryDTO.setCategory_total_score(cursor.getString(4));
                    feedCategoryArrayList.add(feedCategoryDTO);
                } while (cursor.moveToNext());

                // The read time is logged only when at least one row was found.
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                Date date = new Date();
                //here  two different format (HH for 24 Hrs and hh for 12 hrs)

                String currentTime = dateFormat.format(date);
                System.out.println("_____FeedCategory getting Feeds TIme ______ : " + currentTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return feedCategoryArrayList;
    }

    /**
     * Removes every row without a transaction and returns false only if execSQL throws.
     */
    public boolean deleteFeedCategory(SQLiteDatabase db)
    {
        try {
            db.execSQL("delete from feed_category_table");
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

}

/*
 * Persists the modules of feed categories in feed_category_module_table and reads them back as
 * FeedCategoryModuleDTO objects. Inserts run as one transaction over a list. getFeedCategoryModule
 * returns every row with only its identity and display fields filled, while
 * getFeedModuleWhereCategory returns the rows of one category with all thirteen columns.
 * deleteFeedCategoryModule empties the table. The database handle comes from the caller on each
 * call and is never closed here.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.FeedCategoryModuleDTO;

import java.util.ArrayList;

public class FeedCategoryModuleDAO {

    private static FeedCategoryModuleDAO feedCategoryModuleDAO = null;

    private FeedCategoryModuleDAO() {
    }

    /**
     * Creates the instance on the first call and then keeps returning that same object.
     */
    public static FeedCategoryModuleDAO getInstance() {
        if (feedCategoryModuleDAO == null) {
            feedCategoryModuleDAO = new FeedCategoryModuleDAO();
        }
        return feedCategoryModuleDAO;
    }

    /**
     * Returns true when every module was written and committed. A failing element, for instance
     * one whose getter returns null (bindString rejects null), lands in the catch. The transaction
     * then ends without being marked successful, so the earlier rows of this batch are rolled back
     * and false is returned.
     */
    public boolean insertRecordsfeedcategorymodule(SQLiteDatabase db, ArrayList<FeedCategoryModuleDTO> feedCategoryModuleArrayList) {
        SQLiteStatement stmt = null;
        try {
            db.beginTransaction();
            // Thirteen placeholders match the thirteen listed columns. The value of
            // getLast_updated_mod is stored in created_date, and getTotal_score and
            // getTotal_ques_count go to mod_total_score and mod_ques_count.
            stmt = db.compileStatement("INSERT OR REPLACE  INTO feed_category_module_table" +
                    "(category_id,category_name,module_id,module_name,module_image,company_id, created_date," +
                    "  mod_total_score,mod_ques_count,total_module_feeds,unread_module_feeds,quest_submit_status,questionstatus)" +
                    " values (?,?,?,?,?,?,?,?,?,?,?,?,?)");
            for (FeedCategoryModuleDTO feedCategoryModuleDTO : feedCategoryModuleArrayList) {
                // Every parameter is rebound for each element, so the reused statement carries no
                // value from the previous module.
                stmt.bindString(1, feedCategoryModuleDTO.getCategory_id());
                stmt.bindString(2, feedCategoryModuleDTO.getCategory_name());
                stmt.bindString(3, feedCategoryModuleDTO.getModule_id());
                stmt.bindString(4, feedCategoryModuleDTO.getModule_name());
                stmt.bindString(5, feedCategoryModuleDTO.getModule_image());
                stmt.bindString(6, feedCategoryModuleDTO.getCompany_id());
                stmt.bindString(7, feedCategoryModuleDTO.getLast_updated_mod());
                stmt.bindString(8, feedCategoryModuleDTO.getTotal_score());
                stmt.bindString(9, feedCategoryModuleDTO.getTotal_ques_count());
                stmt.bindString(10, feedCategoryModuleDTO.getTotal_module_feeds());
                stmt.bindString(11, feedCategoryModuleDTO.getUnread_module_feeds());
                System.out.println("_____getUnread_module_feeds______ insert Data :  " + feedCategoryModuleDTO.getUnread_module_feeds());
                stmt.bindString(12, feedCategoryModuleDTO.getQuest_submit_status());
                stmt.bindString(13, feedCategoryModuleDTO.getQuestionstatus());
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
     * Reads only columns 0 to 5 of each row. Date, score, count and status fields of the returned
     * DTOs stay as FeedCategoryModuleDTO's constructor leaves them; only
     * getFeedModuleWhereCategory fills those. If the query fails partway, the rows mapped so far
     * are returned.
     */
    public ArrayList<FeedCategoryModuleDTO> getFeedCategoryModule(SQLiteDatabase db) {

        ArrayList<FeedCategoryModuleDTO> feedCategoryModuleArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * from feed_category_module_table";
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    FeedCategoryModuleDTO feedCategoryModuleDTO = new FeedCategoryModuleDTO();
                    feedCategoryModuleDTO.setCategory_id(cursor.getString(0));
                    feedCategoryModuleDTO.setCategory_name(cursor.getString(1));
                    feedCategoryModuleDTO.setModule_id(cursor.getString(2));
                    feedCategoryModuleDTO.setModule_name(cursor.getString(3));
                    feedCategoryModuleDTO.setModule_image(cursor.getString(4));
                    feedCategoryModuleDTO.setCompany_id(cursor.getString(5));
                    feedCategoryModuleArrayList.add(feedCategoryModuleDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return feedCategoryModuleArrayList;
    }


    /**
     * Because category is an int, it is appended directly into the SQL text. For category 4 the
     * query becomes SELECT * from feed_category_module_table WHERE category_id=4. A category with
     * no modules yields an empty list.
     */
    public ArrayList<FeedCategoryModuleDTO> getFeedModuleWhereCategory(SQLiteDatabase db, int category) {

        ArrayList<FeedCategoryModuleDTO> feedCategoryModuleArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * from feed_category_module_table WHERE category_id=" + category;
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    FeedCategoryModuleDTO feedCategoryModuleDTO = new FeedCategoryModuleDTO();
                    // Indexes 0 to 12 follow the column order of the insert statement, assuming
                    // the table declares its columns in that order. So column 6 (created_date)
                    // feeds setLast_updated_mod and column 10 the unread count.
                    feedCategoryModuleDTO.setCategory_id(cursor.getString(0));
                    feedCategoryModuleDTO.setCategory_name(cursor.getString(1));
                    feedCategoryModuleDTO.setModule_id(cursor.getString(2));
                    feedCategoryModuleDTO.setModule_name(cursor.getString(3));
                    feedCategoryModuleDTO.setModule_image(cursor.getString(4));
                    feedCategoryModuleDTO.setCompany_id(cursor.getString(5));
                    feedCategoryModuleDTO.setLast_updated_mod(cursor.getString(6));
                    feedCategoryModuleDTO.setTotal_score(cursor.getString(7));
                    feedCategoryModuleDTO.setTotal_ques_count(cursor.getString(8));
                    feedCategoryModuleDTO.setTotal_module_feeds(cursor.getString(9));
                    feedCategoryModuleDTO.setUnread_module_feeds(cursor.getString(10));
                    System.out.println("====setUnread_module_feeds : " + cursor.getString(10));
                    feedCategoryModuleDTO.setQuest_submit_status(cursor.getString(11));
                    feedCategoryModuleDTO.setQuestionstatus(cursor.getString(12));
                    feedCategoryModuleArrayList.add(feedCategoryModuleDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return feedCategoryModuleArrayList;
    }
    /**
     * Deletes every module row without a transaction and returns false only if execSQL throws.
     */
    public boolean deleteFeedCategoryModule(SQLiteDatabase db)
    {
        try {
            db.execSQL("delete from feed_category_module_table");
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

}

/*
 * Stores and reads feed records in a local SQLite database: feeds_table holds one row per feed,
 * feeds_read_table marks feeds the user has read, and feed_read_table_swipe queues read events as
 * four text values. The shared instance from getInstance keeps no state, and each method works
 * only on the database handle its caller passes, without opening a transaction. Feeds go in
 * through insertFeedDetails, which writes 32 columns in a fixed order. Every feed query selects
 * f.* plus a computed is_read column, which gettingFeedDetails maps back into a model by position.
 * The list queries log a failure and return the rows gathered so far, while the count and clear
 * methods let exceptions reach the caller.
 */
package com.cyvelix.asd.db_iFive.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dao.iFive.FeedsModel.FeedsDetails;
import com.cyvelix.asd.dto.ReadFeedIDDTO;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FeedsDAO {

    /**
     * Lazily created shared instance: getInstance builds it on the first call and returns the same
     * object on later calls.
     */
    private static FeedsDAO feedsDAO;

    private FeedsDAO() {
    }

    public static FeedsDAO getInstance() {
        if (feedsDAO == null) {
            feedsDAO = new FeedsDAO();
        }

        return feedsDAO;
    }

    /**
     * Writes each element with one compiled INSERT OR REPLACE statement that is rebound and
     * executed per row, so a row that conflicts on a unique key of feeds_table replaces the old
     * one instead of adding a duplicate. An empty list writes nothing and returns true. A null
     * list or a failing row is logged and returns false, and rows executed before the failure stay
     * written because no transaction is opened here.
     */
    public boolean insertFeedDetails(ArrayList<FeedsDetails> feedsDetailsArray, SQLiteDatabase myGivenDB) {
        SQLiteStatement feedStatement = null;
        try {
            feedStatement = myGivenDB.compileStatement("INSERT OR REPLACE INTO feeds_table (company_feed_share_id, " +
                    "feed_id, feed_description, feed_title, save, share, is_liked, is_shared, company_name, feed_logo, feed_icon_url, thumbnail_url," +
                    " created_date, audio_url, video_url, image_url, shared_date, feed_type, feed_logo_thumbnail, feed_icon_type, last_updated," +
                    " original_image, label_name, label_id, label_selected,category_id,module_id,feed_read_status,api_status, title_required," +
                    "author_name,share_feed) VALUES (?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

            // Placeholder positions 1-32 follow the column list above, and gettingFeedDetails
            // reads f.* back by position in this same field order, so the table's column order,
            // this list and that method must change together.
            for (FeedsDetails element : feedsDetailsArray) {
                feedStatement.bindLong(1, element.companyFeedShareId);
                feedStatement.bindLong(2, element.feedId);
                // A null string is bound as empty text because bindString does not accept null; a
                // feed with no description is stored as '' and later reads back as '' rather than
                // null.
                feedStatement.bindString(3, element.feedDescription != null ? element.feedDescription : "");
                feedStatement.bindString(4, element.feedTitleName != null ? element.feedTitleName : "");
                feedStatement.bindLong(5, element.save);
                feedStatement.bindLong(6, element.share);
                // Booleans are stored as the text true or false, which the is_liked and is_shared
                // filters in getSavedRecords and getSharedRecords and Boolean.parseBoolean in
                // gettingFeedDetails rely on.
                feedStatement.bindString(7, String.valueOf(element.isLiked));
                feedStatement.bindString(8, String.valueOf(element.isShared));
                feedStatement.bindString(9, element.companyName != null ? element.companyName : "");
                feedStatement.bindString(10, element.feedLogo != null ? element.feedLogo : "");
                feedStatement.bindString(11, element.feedIconUrl != null ? element.feedIconUrl : "");
                feedStatement.bindString(12, element.thumbnailUrl != null ? element.thumbnailUrl : "");
                feedStatement.bindString(13, element.uploadedTime != null ? element.uploadedTime : "");
                feedStatement.bindString(14, element.audioUrl != null ? element.audioUrl : "");
                feedStatement.bindString(15, element.videoUrl != null ? element.videoUrl : "");
                // Spaces in the image URL are percent-encoded before storage, so a value such as a
                // b.png is saved as a%20b.png; no other characters are changed.
                feedStatement.bindString(16, element.imageUrl != null ? element.imageUrl.replaceAll(" ", "%20") : "");
                feedStatement.bindString(17, element.sharedDate != null ? element.sharedDate : "");
                feedStatement.bindString(18, element.feedType != null ? element.feedType : "");
                // Same space encoding for the logo thumbnail URL; the other URL columns are stored
                // as given.
                feedStatement.bindString(19, element.feedLogoThumbnailUrl != null ? element.feedLogoThumbnailUrl.replaceAll(" ", "%20") : "");
                feedStatement.bindString(20, element.feedIconType != null ? element.feedIconType : "");
                feedStatement.bindString(21, element.lastUpdated != null ? element.lastUpdated : "");
                feedStatement.bindString(22, element.originalImage != null ? element.originalImage : "");
                feedStatement.bindString(23, element.labelName != null ? element.labelName : "");
                feedStatement.bindLong(24, element.labelId);
                feedStatement.bindString(25, String.valueOf(element.labelSelected));

                // For these reference fields String.valueOf turns null into the four-letter text
                // null, not the empty text used for the string fields above.
                feedStatement.bindString(26, String.valueOf(element.category_id));
                feedStatement.bindString(27, String.valueOf(element.module_id));
                feedStatement.bindString(28, String.valueOf(element.feed_read_status));
                feedStatement.bindString(29, String.valueOf(element.api_status));
                feedStatement.bindString(30, String.valueOf(element.title_required));
                feedStatement.bindString(31, element.author_name != null ? element.author_name : "");
                feedStatement.bindString(32, element.share_feed != null ? element.share_feed : "");

                // Runs once per element; a throw here leaves the earlier elements inserted and
                // skips the rest of the list.
                feedStatement.execute();
            }

            return true;
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
            return false;
        } finally {
            // Closing in finally releases the compiled statement whether the loop finished or
            // threw.
            if (feedStatement != null)
                feedStatement.close();
        }
    }

    /**
     * Marks one feed as read by upserting its share id with is_read set to the text true. The feed
     * queries below then report is_read true for that feed, because their LEFT JOIN only tests
     * whether a matching row exists. A failure is logged and returns false.
     */
    public boolean insertReadFeeds(int feedShareId, SQLiteDatabase myGivenDB) {
        SQLiteStatement feedReadStatement = null;
        try {
            feedReadStatement = myGivenDB.compileStatement("INSERT OR REPLACE INTO feeds_read_table (company_feed_share_id, is_read) VALUES (?, ?)");
            feedReadStatement.bindLong(1, feedShareId);
            feedReadStatement.bindString(2, String.valueOf(true));

            feedReadStatement.execute();

            return true;
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
            return false;
        } finally {
            if (feedReadStatement != null)
                feedReadStatement.close();
        }
    }

    /**
     * Queues one read event in feed_read_table_swipe, with all four values bound as text; a repeat
     * that conflicts on a unique key of that table replaces the earlier row. A null argument makes
     * bindString throw, which is logged, and the row is not written. The caller gets no result in
     * either case.
     */
    public void insertReadFeeds_new_swipe(Context context,String function,String user_id,String feed_id,String readStatus,SQLiteDatabase myGivenDB) {
        SQLiteStatement feedReadStatement = null;
        try {

                feedReadStatement = myGivenDB.compileStatement("INSERT OR REPLACE INTO feed_read_table_swipe(function, user_id,feed_id,read_status) VALUES (?, ?,?,?)");
                feedReadStatement.bindString(1, function);
                feedReadStatement.bindString(2, user_id);
                feedReadStatement.bindString(3, feed_id);
                feedReadStatement.bindString(4, readStatus);

                feedReadStatement.execute();

        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);

        } finally {
            if (feedReadStatement != null)
                feedReadStatement.close();
        }
    }

    /**
     * Removes every queued read event. Returns true on success, or false after printing the stack
     * trace if execSQL throws.
     */
    public  boolean deleteReadFeedIDS(SQLiteDatabase myGivenDB){
        try {

            myGivenDB.execSQL("delete from feed_read_table_swipe");

            return true;
        }catch (Exception e){
              e.printStackTrace();
        }

        return false;

    }
    /**
     * Reads every queued read event, mapping columns 0-3 by position to function, user id, feed id
     * and read status, the same order in which insertReadFeeds_new_swipe writes them. Because the
     * query uses select *, a change to the table's column order shifts these fields. An empty
     * table gives an empty list, and an exception returns the rows read before it.
     */
    public ArrayList<ReadFeedIDDTO> getReadFeed_ids(SQLiteDatabase myGivenDB){
        ArrayList<ReadFeedIDDTO> read_time_array = new ArrayList<ReadFeedIDDTO>();
        Cursor feedCursor = null;
        try {
            String selectQuery = "select * from feed_read_table_swipe";
            feedCursor = myGivenDB.rawQuery(selectQuery, null);
                    // moveToFirst returns false on an empty result, so the do-while body runs only
                    // when at least one row exists.
                    if (feedCursor.moveToFirst()) {
                            do {
                                ReadFeedIDDTO readFeedIDDTO = new ReadFeedIDDTO();

                                   readFeedIDDTO.setFunction_name(feedCursor.getString(0));
                                   readFeedIDDTO.setUser_id(feedCursor.getString(1));
                                   readFeedIDDTO.setFeed_id(feedCursor.getString(2));

                                   readFeedIDDTO.setReadStatus(feedCursor.getString(3));

                                    read_time_array.add(readFeedIDDTO);

                            } while (feedCursor.moveToNext());


                    }

                    return read_time_array;

        } catch (Exception exe) {

            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);

        }finally {
            // The cursor is closed here on every path, including the return from inside the try
            // block.
            if (feedCursor != null && !feedCursor.isClosed()) {
                feedCursor.close();
            }
        }
        return read_time_array;


    }

    /**
     * Lists feeds whose api_status is share, highest company_feed_share_id first. The LEFT JOIN
     * keeps every such feed, and r.company_feed_share_id is null when feeds_read_table has no row
     * for it, so the CASE yields the text false, otherwise true. That is_read column comes after
     * f.* at index 32 for gettingFeedDetails. A failure is logged and returns the feeds mapped so
     * far.
     */
    public ArrayList<FeedsDetails> getRecords(SQLiteDatabase myGivenDB) {
        ArrayList<FeedsDetails> feedsArrayList = new ArrayList<FeedsDetails>();
        Cursor feedCursor = null;
        try {
            String selectQuery = "select f.*, CASE WHEN r.company_feed_share_id IS NULL THEN 'false' ELSE 'true' END AS is_read from feeds_table f LEFT JOIN feeds_read_table r on f.company_feed_share_id=r.company_feed_share_id  WHERE f.api_status='share'" +
                 "ORDER BY company_feed_share_id DESC" ;
            feedCursor = myGivenDB.rawQuery(selectQuery, null);
            if (feedCursor.moveToFirst()) {
                do {
                    feedsArrayList.add(gettingFeedDetails(feedCursor));
                } while (feedCursor.moveToNext());

            }


            return feedsArrayList;
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
        } finally {
            if (feedCursor != null && !feedCursor.isClosed()) {
                feedCursor.close();
            }

        }

        return feedsArrayList;
    }

    /**
     * Same join and mapping as getRecords, widened to api_status share or save_share, so a
     * save_share feed also appears in getRecordsFilteredFeeds_save_share for its category and
     * module.
     */
    public ArrayList<FeedsDetails> getRecords_save_share(SQLiteDatabase myGivenDB) {
        ArrayList<FeedsDetails> feedsArrayList = new ArrayList<FeedsDetails>();
        Cursor feedCursor = null;
        try {

            String selectQuery = "select f.*, CASE WHEN r.company_feed_share_id IS NULL THEN 'false' ELSE 'true' END AS is_read from feeds_table f LEFT JOIN feeds_read_table r on f.company_feed_share_id=r.company_feed_share_id  WHERE " +
                    " (f.api_status='share' OR  f.api_status='save_share') ORDER BY company_feed_share_id DESC" ;

            feedCursor = myGivenDB.rawQuery(selectQuery, null);
            if (feedCursor.moveToFirst()) {
                do {
                    feedsArrayList.add(gettingFeedDetails(feedCursor));
                } while (feedCursor.moveToNext());

            }


            return feedsArrayList;
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
        } finally {
            if (feedCursor != null && !feedCursor.isClosed()) {
                feedCursor.close();
            }

        }

        return feedsArrayList;
    }

    /**
     * Counts all rows of feeds_table by loading them into a cursor and taking getCount. There is
     * no try block here, so a database error reaches the caller.
     */
    public int totalFeeds_size(SQLiteDatabase myGivenDB) {

            String selectQuery = "SELECT  * FROM  feeds_table";
            Cursor cursor = myGivenDB.rawQuery(selectQuery, null);
            int feedSize=cursor.getCount();
            cursor.close();
            return feedSize;

    }

    /**
     * Counts read markers the same way. clearFeedsTable leaves this table alone, so markers for
     * feeds no longer in feeds_table are still counted.
     */
    public int readFeeds_size(SQLiteDatabase myGivenDB) {

        String selectQuery = "SELECT  * FROM  feeds_read_table";
        Cursor cursor = myGivenDB.rawQuery(selectQuery, null);
        int feedReadSize=cursor.getCount();
        cursor.close();
        return feedReadSize;

    }
    // get filtered feeds
    public ArrayList<FeedsDetails> getRecordsFilteredFeeds(SQLiteDatabase myGivenDB,int  fcategoryId,int mod_id) {
        // Lists feeds with the given category and module whose api_status is save or save_share,
        // highest share id first. The two ints are concatenated into the SQL text, so 3 and 12
        // give f.category_id=3 AND f.module_id=12. On success and on a logged failure alike,
        // control falls through to the size print and the return, which yields the rows gathered
        // so far.
        ArrayList<FeedsDetails> feedsArrayList = new ArrayList<FeedsDetails>();
        Cursor feedCursor = null;

        try {
            String selectQuery = "select f.*, CASE WHEN r.company_feed_share_id IS NULL THEN 'false' ELSE 'true' END AS is_read from feeds_table f " +
                    " LEFT JOIN feeds_read_table r on f.company_feed_share_id=r.company_feed_share_id  WHERE f.category_id="+fcategoryId+" AND f.module_id="+mod_id+"" +
                    " AND (f.api_status='save' OR  f.api_status='save_share') " +
                    " ORDER BY company_feed_share_id DESC";

            feedCursor = myGivenDB.rawQuery(selectQuery, null);
            if (feedCursor.moveToFirst()) {
                do {
                    feedsArrayList.add(gettingFeedDetails(feedCursor));
                } while (feedCursor.moveToNext());

            }
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
        } finally {
            if (feedCursor != null && !feedCursor.isClosed()) {
                feedCursor.close();
            }

        }

        // Prints the result size to standard output on every call, including after a logged
        // failure.
        System.out.println("_____ feedsArrayList.size fileteredMethod in feedsDAO _____ : "+feedsArrayList.size());
        return feedsArrayList;
    }

    /**
     * Lists feeds of the given category and module whose feed_read_status equals the capitalized
     * text False, highest share id first, whatever their api_status. This column holds the value
     * written by insertFeedDetails and is separate from the computed is_read, so insertReadFeeds
     * does not remove a feed from this list.
     */
    public ArrayList<FeedsDetails> getRecordsFeeds_Modulewise_unread(SQLiteDatabase myGivenDB,int  fcategoryId,int mod_id) {
        ArrayList<FeedsDetails> feedsArrayList = new ArrayList<FeedsDetails>();
        Cursor feedCursor = null;

        try {
            String selectQuery = "select f.*, CASE WHEN r.company_feed_share_id IS NULL THEN 'false' ELSE 'true' END AS is_read from feeds_table f " +
                    " LEFT JOIN feeds_read_table r on f.company_feed_share_id=r.company_feed_share_id  WHERE f.category_id="+fcategoryId+" AND f.module_id="+mod_id+"" +
                    " AND f.feed_read_status='False' ORDER BY company_feed_share_id DESC";

            feedCursor = myGivenDB.rawQuery(selectQuery, null);
            if (feedCursor.moveToFirst()) {
                do {
                    feedsArrayList.add(gettingFeedDetails(feedCursor));
                } while (feedCursor.moveToNext());

            }

            return feedsArrayList;
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
        } finally {
            if (feedCursor != null && !feedCursor.isClosed()) {
                feedCursor.close();
            }

        }

        return feedsArrayList;
    }

    /**
     * Narrower form of getRecordsFilteredFeeds that keeps only api_status save_share, so for the
     * same arguments its rows are a subset of that method's rows.
     */
    public ArrayList<FeedsDetails> getRecordsFilteredFeeds_save_share(SQLiteDatabase myGivenDB,int  fcategoryId,int mod_id) {
        ArrayList<FeedsDetails> feedsArrayList = new ArrayList<FeedsDetails>();
        Cursor feedCursor = null;

        try {
            String selectQuery = "select f.*, CASE WHEN r.company_feed_share_id IS NULL THEN 'false' ELSE 'true' END AS is_read from feeds_table f " +
                    " LEFT JOIN feeds_read_table r on f.company_feed_share_id=r.company_feed_share_id  WHERE f.category_id="+fcategoryId+" AND f.module_id="+mod_id+"" +
                    " AND f.api_status='save_share' ORDER BY company_feed_share_id DESC";

            feedCursor = myGivenDB.rawQuery(selectQuery, null);
            if (feedCursor.moveToFirst()) {
                do {
                    feedsArrayList.add(gettingFeedDetails(feedCursor));
                } while (feedCursor.moveToNext());

            }

            return feedsArrayList;
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
        } finally {
            if (feedCursor != null && !feedCursor.isClosed()) {
                feedCursor.close();
            }

        }

        return feedsArrayList;
    }

    /**
     * Lists liked feeds, matched on the text true that insertFeedDetails and updateFeedLikeStatus
     * store for isLiked, with any api_status. Ordering by last_updated descending puts the feed
     * with the largest stored last_updated value first, so updating that value moves a feed up the
     * list.
     */
    public ArrayList<FeedsDetails> getSavedRecords(SQLiteDatabase myGivenDB) {
        ArrayList<FeedsDetails> feedsArrayList = new ArrayList<FeedsDetails>();
        Cursor feedCursor = null;
        try {
            String selectQuery = "select f.*, CASE WHEN r.company_feed_share_id IS NULL THEN 'false' ELSE 'true' END AS is_read from feeds_table f LEFT JOIN feeds_read_table r on f.company_feed_share_id=r.company_feed_share_id where is_liked ='true' ORDER BY last_updated DESC";
            feedCursor = myGivenDB.rawQuery(selectQuery, null);
            if (feedCursor.moveToFirst()) {
                do {
                    feedsArrayList.add(gettingFeedDetails(feedCursor));
                } while (feedCursor.moveToNext());

            }

            return feedsArrayList;
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
        } finally {
            if (feedCursor != null && !feedCursor.isClosed()) {
                feedCursor.close();
            }

        }

        return feedsArrayList;
    }

    /**
     * Lists shared feeds, matched on is_shared = 'true', which updateFeedShareCount sets. Ordering
     * by last_updated descending puts the most recently updated share first.
     */
    public ArrayList<FeedsDetails> getSharedRecords(SQLiteDatabase myGivenDB) {
        ArrayList<FeedsDetails> feedsArrayList = new ArrayList<FeedsDetails>();
        Cursor feedCursor = null;
        try {
            String selectQuery = "select f.*, CASE WHEN r.company_feed_share_id IS NULL THEN 'false' ELSE 'true' END AS is_read from feeds_table f LEFT JOIN feeds_read_table r on f.company_feed_share_id=r.company_feed_share_id where is_shared ='true' ORDER BY last_updated DESC";
            feedCursor = myGivenDB.rawQuery(selectQuery, null);
            if (feedCursor.moveToFirst()) {
                do {
                    feedsArrayList.add(gettingFeedDetails(feedCursor));
                } while (feedCursor.moveToNext());

            }

            return feedsArrayList;
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
        } finally {
            if (feedCursor != null && !feedCursor.isClosed()) {
                feedCursor.close();
            }

        }

        return feedsArrayList;
    }

    /**
     * Deletes every read marker, after which every feed reads back with is_read false. Exceptions
     * are not caught and reach the caller, and true is the only value returned.
     */
    public boolean clearReadFeedsTable(SQLiteDatabase myGivenDB) {
        SQLiteStatement deleteStatement = myGivenDB.compileStatement("delete from feeds_read_table");
        deleteStatement.execute();

        return true;
    }

    /**
     * Deletes every feed row but leaves feeds_read_table, so a feed inserted again with the same
     * company_feed_share_id still reads back as read.
     */
    public boolean clearFeedsTable(SQLiteDatabase myGivenDB) {
        SQLiteStatement deleteStatement = myGivenDB.compileStatement("delete from feeds_table");
        deleteStatement.execute();

        return true;
    }

    /**
     * Writes the model's like flag, last_updated and save count into the row that has its
     * company_feed_share_id. The result of the update is not checked, so this returns true even
     * when no row has that id; only an exception gives false.
     */
    public boolean updateFeedLikeStatus(SQLiteDatabase myGivenDB, FeedsDetails feedsDetails) {
        try {
            SQLiteStatement updateFeedStatement = myGivenDB.compileStatement("update feeds_table set is_liked=?, last_updated=?, save=? where company_feed_share_id=?");
            updateFeedStatement.bindString(1, String.valueOf(feedsDetails.isLiked));
            updateFeedStatement.bindString(2, feedsDetails.lastUpdated != null ? feedsDetails.lastUpdated : "");
            updateFeedStatement.bindLong(3, feedsDetails.save);
            updateFeedStatement.bindLong(4, feedsDetails.companyFeedShareId);


            updateFeedStatement.execute();

            return true;
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
            return false;
        }
    }

    /**
     * Refreshes only last_updated, which moves the feed in getSavedRecords and getSharedRecords
     * without changing any flag. A null lastUpdated is written as empty text.
     */
    public boolean updateSaveAndShareTime(SQLiteDatabase myGivenDB, FeedsDetails feedsDetails) {
        try {
            SQLiteStatement updateFeedStatement = myGivenDB.compileStatement("update feeds_table set last_updated=? where company_feed_share_id=?");
            updateFeedStatement.bindString(1, feedsDetails.lastUpdated != null ? feedsDetails.lastUpdated : "");
            updateFeedStatement.bindLong(2, feedsDetails.companyFeedShareId);

            updateFeedStatement.execute();

            return true;
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
            return false;
        }
    }

    /**
     * Stores the model's share count and last_updated and sets is_shared to true whatever the
     * model's isShared holds, so the feed then appears in getSharedRecords. No method here resets
     * the flag except a replace through insertFeedDetails.
     */
    public boolean updateFeedShareCount(SQLiteDatabase myGivenDB, FeedsDetails feedsDetails) {
        try {
            SQLiteStatement updateFeedStatement = myGivenDB.compileStatement("update feeds_table set share=?, last_updated=?, is_shared=? where company_feed_share_id=?");
            updateFeedStatement.bindLong(1, feedsDetails.share);
            updateFeedStatement.bindString(2, feedsDetails.lastUpdated != null ? feedsDetails.lastUpdated : "");
            updateFeedStatement.bindString(3, String.valueOf(true));
            updateFeedStatement.bindLong(4, feedsDetails.companyFeedShareId);

            updateFeedStatement.execute();

            return true;
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
            return false;
        }
    }

    /**
     * Sets label_selected to true for the feed, ignoring the model's labelSelected value. Only a
     * replace through insertFeedDetails can write false back.
     */
    public boolean updateFeedLabelStatus(SQLiteDatabase myGivenDB, FeedsDetails feedsDetails) {
        try {
            SQLiteStatement updateFeedStatement = myGivenDB.compileStatement("update feeds_table set label_selected=? where company_feed_share_id=?");
            updateFeedStatement.bindString(1, String.valueOf(true));
            updateFeedStatement.bindLong(2, feedsDetails.companyFeedShareId);

            updateFeedStatement.execute();

            return true;
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
            return false;
        }
    }

    // Zero-based position of the feed when feeds are ordered by company_feed_share_id descending
    public int getPushNotificationPosition(SQLiteDatabase myGivenDB, int feedId) {

        // The subquery counts rows of feeds_table whose share id is at least the target's, then
        // subtracts one. With ids 10, 7 and 5 and feedId 7, two rows qualify, giving position 1.
        // The argument is matched against company_feed_share_id, not feed_id. The count covers
        // every row whatever its api_status, so it can differ from the index in a filtered list
        // such as getRecords. When no row matches, the result stays 0, the same as the first
        // position.
        int feedPosition = 0;
        Cursor feedCursor = null;
        try {
            String selectQuery = "SELECT " +
                    "(SELECT COUNT(*)-1 FROM feeds_table AS t2 WHERE t2.company_feed_share_id >= t1.company_feed_share_id" +
                    " ) AS position " +
                    "FROM feeds_table AS t1 " +
                    "WHERE company_feed_share_id = " + feedId + " ORDER BY company_feed_share_id DESC";

            feedCursor = myGivenDB.rawQuery(selectQuery, null);

            // If several rows match, the loop keeps the value of the last one read.
            if (feedCursor.moveToFirst()) {
                do {
                    feedPosition = feedCursor.getInt(0);
                } while (feedCursor.moveToNext());

            }
        } catch (Exception exe) {
            Logger.getLogger(FeedsDAO.class.getName()).log(Level.SEVERE, null, exe);
        } finally {
            if (feedCursor != null && !feedCursor.isClosed()) {
                feedCursor.close();
            }
        }

        return feedPosition;
    }

    /**
     * Maps the cursor's current row into a new model by fixed position, so the row must be f.*
     * followed by the computed is_read. Indexes 0-31 follow the column order that
     * insertFeedDetails writes, and 32 is is_read. Boolean.parseBoolean returns true only for the
     * text true in any letter case and false for null, so the stored true/false text round-trips.
     */
    private FeedsDetails gettingFeedDetails(Cursor feedCursor) {
        FeedsDetails feedsDetails = new FeedsDetails();

        feedsDetails.companyFeedShareId = feedCursor.getInt(0);
        feedsDetails.feedId = feedCursor.getInt(1);
        feedsDetails.feedDescription = feedCursor.getString(2);
        feedsDetails.feedTitleName = feedCursor.getString(3);
        feedsDetails.save = feedCursor.getInt(4);
        feedsDetails.share = feedCursor.getInt(5);
        feedsDetails.isLiked = Boolean.parseBoolean(feedCursor.getString(6));
        feedsDetails.isShared = Boolean.parseBoolean(feedCursor.getString(7));
        feedsDetails.companyName = feedCursor.getString(8);
        feedsDetails.feedLogo = feedCursor.getString(9);
        feedsDetails.feedIconUrl = feedCursor.getString(10);
        feedsDetails.thumbnailUrl = feedCursor.getString(11);
        feedsDetails.uploadedTime = feedCursor.getString(12);
        feedsDetails.audioUrl = feedCursor.getString(13);
        feedsDetails.videoUrl = feedCursor.getString(14);
        feedsDetails.imageUrl = feedCursor.getString(15);
        feedsDetails.sharedDate = feedCursor.getString(16);
        feedsDetails.feedType = feedCursor.getString(17);
        feedsDetails.feedLogoThumbnailUrl = feedCursor.getString(18);
        feedsDetails.feedIconType = feedCursor.getString(19);
        feedsDetails.lastUpdated = feedCursor.getString(20);
        feedsDetails.originalImage = feedCursor.getString(21);
        feedsDetails.labelName = feedCursor.getString(22);
        feedsDetails.labelId = feedCursor.getInt(23);
        feedsDetails.labelSelected = Boolean.parseBoolean(feedCursor.getString(24));

        feedsDetails.category_id = feedCursor.getString(25);
        feedsDetails.module_id = feedCursor.getString(26);
        feedsDetails.feed_read_status = feedCursor.getString(27);
        feedsDetails.api_status = feedCursor.getString(28);
        feedsDetails.title_required = feedCursor.getString(29);
        feedsDetails.author_name = feedCursor.getString(30);
        feedsDetails.share_feed = feedCursor.getString(31);
        feedsDetails.isRead = Boolean.parseBoolean(feedCursor.getString(32));

        return feedsDetails;
    }
}

/*
 * Caches several sets of performance figures in local SQLite tables, with one insert, read and
 * delete method per table family, all used through one shared instance. Each insert writes every
 * element of a list or array inside a single transaction using one compiled statement, and tags
 * each row with the caller's userId in the type column. Each read selects rows by that same type
 * value and rebuilds DTOs through JSONObject or setters. The reads rely on SELECT * returning
 * columns in the order the inserts name them. Delete methods clear a whole table without filtering
 * by type.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.ActivityVillageDTO;
import com.cyvelix.asd.dto.CropDTO;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.dto.PlanDTO;
import com.cyvelix.asd.dto.VillageDTO;

import java.util.ArrayList;

import org.json.JSONObject;

public class PerformanceDAO {

    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    public static PerformanceDAO performanceDAO;

    private PerformanceDAO() {

    }

    public static PerformanceDAO getInstance() {
        if (performanceDAO == null) {
            performanceDAO = new PerformanceDAO();
        }
        return performanceDAO;
    }
    /**
     * Writes one row per float, with the value in the value column and userId in type. For values
     * {1.5, 2.0} and userId "7", it adds the rows (1.5, "7") and (2.0, "7"). Returns false on any
     * failure, and then none of the rows stay.
     */
    public boolean insertDistanceRecords(SQLiteDatabase sqLiteDatabase, float[] values, String userId, String table_name) {
        SQLiteStatement sqLiteStatement = null;
        try {
            sqLiteDatabase.beginTransaction();
            // The table name is concatenated into the SQL, so table_name must name a table with
            // value and type columns. The statement is compiled once and rebound for each element.
            sqLiteStatement = sqLiteDatabase.compileStatement("INSERT INTO " + table_name + "(value, type) values (?, ?)");

            for (int i = 0 ; i < values.length ; i++) {
                sqLiteStatement.bindDouble(1, values [i]);
                sqLiteStatement.bindString(2, userId);
                sqLiteStatement.execute();
            }

            // Marked successful only after every row has executed. If an exception skips this
            // line, endTransaction in finally rolls back every row written so far.
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
            // Closing the statement and always ending the transaction releases the database for
            // later calls, even after a failure.
            sqLiteDatabase.endTransaction();
        }
        return true;
    }
    /**
     * Returns the first column of every row whose type equals userId, in cursor order. An empty
     * result gives a zero-length array, while a failed query gives null.
     */
    public float[] getDistanceRecords(SQLiteDatabase sqLiteDatabase, String userId, String table_name) {
        float [] distances = null;
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT * from " + table_name + " where type = ?", new String[]{String.valueOf(userId)});
            // Sizing the array from getCount keeps the index i below inside its bounds.
            distances = new float[cursor.getCount()];
            if (cursor.moveToFirst()) {
                int i = 0;
                do {
                    // Column 0 is read as the value, which matches the value column only while it
                    // is the table's first column.
                    distances[i] = cursor.getFloat(0);
                    i++;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return distances;
    }
    /**
     * Removes every row of the named table, for all users, not just one type value.
     */
    public boolean deleteDistanceRecord(SQLiteDatabase sqLiteDatabase, String table_name) {
        try {
            sqLiteDatabase.execSQL("delete from "+ table_name);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Writes one all_crops row per list element and keeps list positions. A list [crop, null]
     * becomes a real row followed by a placeholder row named "null" with zero counts, both tagged
     * with userId. getFgv feeds the fgm column. Any failure rolls back all rows and returns false.
     */
    public boolean insertAllRecords(SQLiteDatabase sqLiteDatabase, ArrayList<CropDTO> crops, String userId) {
        SQLiteStatement sqLiteStatement = null;
        try {
            sqLiteDatabase.beginTransaction();
            sqLiteStatement = sqLiteDatabase.compileStatement("INSERT INTO all_crops(name, fgm, fhv, mc, demo, total, type) values (?, ?, ?, ?, ?, ?, ?)");

            for (CropDTO c : crops) {
                if(c != null) {
                    // bindString throws IllegalArgumentException for a null name, which lands in
                    // the catch and discards the whole batch.
                    sqLiteStatement.bindString(1, c.getName());
                    sqLiteStatement.bindLong(2, c.getFgv());
                    sqLiteStatement.bindLong(3, c.getFhv());
                    sqLiteStatement.bindLong(4, c.getMc());
                    sqLiteStatement.bindLong(5, c.getDemo());
                    sqLiteStatement.bindLong(6, c.getTotal());
                    sqLiteStatement.bindString(7, userId);
                }
                else {
                    // null entries are kept as placeholder rows named "null"
                    sqLiteStatement.bindString(1, "null");
                    sqLiteStatement.bindLong(2, 0);
                    sqLiteStatement.bindLong(3, 0);
                    sqLiteStatement.bindLong(4, 0);
                    sqLiteStatement.bindLong(5, 0);
                    sqLiteStatement.bindLong(6, 0);
                    sqLiteStatement.bindString(7, userId);
                }

                sqLiteStatement.execute();
            }

            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
            sqLiteDatabase.endTransaction();
        }
        return true;
    }
    /**
     * Rebuilds the list written by insertAllRecords for one userId. Rows named "null" come back as
     * null elements, so [crop, null] stored earlier reads back as [CropDTO, null]. Counts reach
     * CropDTO as decimal strings under the crop_name, fgm, fhv, mc, demo and total keys. On an
     * error, the rows read so far are returned.
     */
    public ArrayList<CropDTO> getAllRecords(SQLiteDatabase sqLiteDatabase, String userId) {
        ArrayList<CropDTO> cropDTOS = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT * from all_crops where type = ?", new String[]{String.valueOf(userId)});
            if (cursor.moveToFirst()) {
                do {
                    JSONObject jsonObject = new JSONObject();
                    String cropname = cursor.getString(0);
                    // The text "null" is the only marker, so a crop actually named "null" also
                    // reads back as a null entry.
                    if (!cropname.equals("null")) {
                        jsonObject.putOpt("crop_name", cropname);
                        jsonObject.putOpt("fgm", "" + cursor.getLong(1));
                        jsonObject.putOpt("fhv", "" + cursor.getLong(2));
                        jsonObject.putOpt("mc", "" + cursor.getLong(3));
                        jsonObject.putOpt("demo", "" + cursor.getLong(4));
                        jsonObject.putOpt("total", "" + cursor.getLong(5));
                        cropDTOS.add(new CropDTO(jsonObject));
                    }
                    else {
                        cropDTOS.add(null);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cropDTOS;
    }
    /**
     * Clears all_crops for every user.
     */
    public boolean deleteAllRecords(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL("delete from all_crops");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Stores name/value pairs in the named table, one row per CropProductDTO, each tagged with
     * userId. There is no null check here, so a null element throws, is caught, and rolls back the
     * batch.
     */
    public boolean insertCropsProductsRecords(SQLiteDatabase sqLiteDatabase, ArrayList<CropProductDTO> productDTOS, String userId, String table_name) {
        SQLiteStatement sqLiteStatement = null;
        try {
            sqLiteDatabase.beginTransaction();
            sqLiteStatement = sqLiteDatabase.compileStatement("INSERT INTO " + table_name + "(name, value, type) values (?, ?, ?)");

            for (CropProductDTO c : productDTOS) {
                sqLiteStatement.bindString(1, c.getName());
                sqLiteStatement.bindLong(2, c.getValue());
                sqLiteStatement.bindString(3, userId);
                sqLiteStatement.execute();
            }

            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
            sqLiteDatabase.endTransaction();
        }
        return true;
    }
    /**
     * Reads name/value pairs for userId from the named table and rebuilds each CropProductDTO from
     * the crop_name and value keys, with the value as a decimal string. Column 0 must hold the
     * name and column 1 the value.
     */
    public ArrayList<CropProductDTO> getCropsProductsRecords(SQLiteDatabase sqLiteDatabase, String userId, String table_name) {
        ArrayList<CropProductDTO> cropProductDTOS = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT * from " + table_name + " where type = ?", new String[]{String.valueOf(userId)});
            if (cursor.moveToFirst()) {
                do {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("crop_name", cursor.getString(0));
                    jsonObject.putOpt("value", "" + cursor.getLong(1));

                    cropProductDTOS.add(new CropProductDTO(jsonObject));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cropProductDTOS;
    }
    /**
     * Clears the named table for every user.
     */
    public boolean deleteCropsProductsRecords(SQLiteDatabase sqLiteDatabase, String table_name) {
        try {
            sqLiteDatabase.execSQL("delete from " + table_name);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Writes one activity_villages row per village, using the same column layout as all_crops,
     * with getFgv feeding fgm. A failure in any row rolls back the whole list and returns false.
     */
    public boolean insertActivityVillagesRecords(SQLiteDatabase sqLiteDatabase, ArrayList<ActivityVillageDTO> activityVillageDTOS, String userId) {
        SQLiteStatement sqLiteStatement = null;
        try {
            sqLiteDatabase.beginTransaction();
            sqLiteStatement = sqLiteDatabase.compileStatement("INSERT INTO activity_villages(name, fgm, fhv, mc, demo, total, type) values (?, ?, ?, ?, ?, ?, ?)");

            for (ActivityVillageDTO c : activityVillageDTOS) {
                sqLiteStatement.bindString(1, c.getName());
                sqLiteStatement.bindLong(2, c.getFgv());
                sqLiteStatement.bindLong(3, c.getFhv());
                sqLiteStatement.bindLong(4, c.getMc());
                sqLiteStatement.bindLong(5, c.getDemo());
                sqLiteStatement.bindLong(6, c.getTotal());
                sqLiteStatement.bindString(7, userId);

                sqLiteStatement.execute();
            }

            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
            sqLiteDatabase.endTransaction();
        }
        return true;
    }
    /**
     * Reads village rows for userId and hands ActivityVillageDTO the name under village_name and
     * the five counts as decimal strings. Rows come back in cursor order.
     */
    public ArrayList<ActivityVillageDTO> getActivityVillagesRecords(SQLiteDatabase sqLiteDatabase, String userId) {
        ArrayList<ActivityVillageDTO> activityVillageDTOS = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT * from activity_villages where type = ?", new String[]{String.valueOf(userId)});
            if (cursor.moveToFirst()) {
                do {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("village_name", cursor.getString(0));
                    jsonObject.putOpt("fgm", "" + cursor.getLong(1));
                    jsonObject.putOpt("fhv", "" + cursor.getLong(2));
                    jsonObject.putOpt("mc", "" + cursor.getLong(3));
                    jsonObject.putOpt("demo", "" + cursor.getLong(4));
                    jsonObject.putOpt("total", "" + cursor.getLong(5));

                    activityVillageDTOS.add(new ActivityVillageDTO(jsonObject));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return activityVillageDTOS;
    }
    /**
     * Clears activity_villages for every user.
     */
    public boolean deleteActivityVillageRecords(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL("delete from activity_villages");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Stores each village's four crop values, four crop names and total in the named table, in one
     * transaction and tagged with userId. Binding indexes 2 to 5 carry the values, 6 to 9 the
     * names, and 10 the total.
     */
    public boolean insertVillageRecords(SQLiteDatabase sqLiteDatabase, ArrayList<VillageDTO> villageDTOS, String userId, String table_name) {
        SQLiteStatement sqLiteStatement = null;
        try {
            sqLiteDatabase.beginTransaction();
            sqLiteStatement = sqLiteDatabase.compileStatement("INSERT INTO " + table_name + "(name, one_value, two_value, three_value, four_value, one, two, three, four, total, type) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

            for (VillageDTO c : villageDTOS) {
                sqLiteStatement.bindString(1, c.getName());
                sqLiteStatement.bindLong(2, c.getCropOneValue());
                sqLiteStatement.bindLong(3, c.getCropTwoValue());
                sqLiteStatement.bindLong(4, c.getCropThreeValue());
                sqLiteStatement.bindLong(5, c.getCropFourValue());
                sqLiteStatement.bindString(6, c.getCropOne());
                sqLiteStatement.bindString(7, c.getCropTwo());
                sqLiteStatement.bindString(8, c.getCropThree());
                sqLiteStatement.bindString(9, c.getCropFour());
                sqLiteStatement.bindLong(10, c.getTotal());
                sqLiteStatement.bindString(11, userId);

                sqLiteStatement.execute();
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
            sqLiteDatabase.endTransaction();
        }
        return true;
    }
    /**
     * Reads village rows for userId. Columns 1 to 4 map to crop1_total through crop4_total, and
     * columns 5 to 8 map to crop1 through crop4. The total stored in column 9 is not passed to
     * VillageDTO.
     */
    public ArrayList<VillageDTO> getVillagesRecords(SQLiteDatabase sqLiteDatabase, String userId, String table_name) {
        ArrayList<VillageDTO> villageDTOS = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT * from " + table_name + " where type = ?", new String[]{String.valueOf(userId)});
            if (cursor.moveToFirst()) {
                do {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("village_name", cursor.getString(0));
                    jsonObject.putOpt("crop1_total", "" + cursor.getLong(1));
                    jsonObject.putOpt("crop2_total", "" + cursor.getLong(2));
                    jsonObject.putOpt("crop3_total", "" + cursor.getLong(3));
                    jsonObject.putOpt("crop4_total", "" + cursor.getLong(4));
                    // Concatenating with "" turns a SQL NULL crop name into the text "null" before
                    // it reaches VillageDTO.
                    jsonObject.putOpt("crop1", "" + cursor.getString(5));
                    jsonObject.putOpt("crop2", "" + cursor.getString(6));
                    jsonObject.putOpt("crop3", "" + cursor.getString(7));
                    jsonObject.putOpt("crop4", "" + cursor.getString(8));

                    villageDTOS.add(new VillageDTO(jsonObject));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return villageDTOS;
    }
    /**
     * Clears the named table for every user.
     */
    public boolean deleteVillagesRecords(SQLiteDatabase sqLiteDatabase, String table_name) {
        try {
            sqLiteDatabase.execSQL("delete from " + table_name);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Writes one plan_summary row per plan: the first two entries of getValues go into value1 and
     * value2, followed by size, max, and the selected and rejected counts, all tagged with userId.
     * A values array shorter than two throws, is caught, and rolls back the batch.
     */
    public boolean insertPlanSummaryRecords(SQLiteDatabase sqLiteDatabase, ArrayList<PlanDTO> plans, String userId) {
        SQLiteStatement sqLiteStatement = null;
        try {
            sqLiteDatabase.beginTransaction();
            sqLiteStatement = sqLiteDatabase.compileStatement("INSERT INTO plan_summary(value1, value2, size, max, selected, rejected, type) values (?, ?, ?, ?, ?, ?, ?)");

            // A null list writes nothing: the transaction ends without being marked successful,
            // yet the method still returns true.
            if(plans != null) {
                for (PlanDTO c : plans) {
                    float [] a = c.getValues();
                    sqLiteStatement.bindDouble(1, a[0]);
                    sqLiteStatement.bindDouble(2, a[1]);
                    sqLiteStatement.bindDouble(3, c.getSize());
                    sqLiteStatement.bindDouble(4, c.getMax());
                    sqLiteStatement.bindLong(5, c.getSelected());
                    sqLiteStatement.bindLong(6, c.getRejected());
                    sqLiteStatement.bindString(7, userId);

                    sqLiteStatement.execute();
                }

                sqLiteDatabase.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
            sqLiteDatabase.endTransaction();
        }
        return true;
    }
    /**
     * Rebuilds each PlanDTO through setters, reading columns 0 to 5 in the order
     * insertPlanSummaryRecords wrote them. Values bound as double are read back as float.
     */
    public ArrayList<PlanDTO> getPlanSummaryRecords(SQLiteDatabase sqLiteDatabase, String userId) {
        ArrayList<PlanDTO> planDTOS = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT * from plan_summary where type = ?", new String[]{String.valueOf(userId)});
            if (cursor.moveToFirst()) {
                do {
                    PlanDTO plan = new PlanDTO();
                    plan.setValues(new float[]{cursor.getFloat(0), cursor.getFloat(1)});
                    plan.setSize(cursor.getFloat(2));
                    plan.setMax(cursor.getFloat(3));
                    plan.setSelected(cursor.getInt(4));
                    plan.setRejected(cursor.getInt(5));

                    planDTOS.add(plan);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return planDTOS;
    }
    /**
     * Clears plan_summary for every user.
     */
    public boolean deletePlanSummaryRecords(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL("delete from plan_summary");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}

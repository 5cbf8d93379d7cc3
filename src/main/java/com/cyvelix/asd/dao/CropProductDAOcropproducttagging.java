/*
 * Stores catalogue items and per-user favourites in SQLite. crop_product holds items tagged by
 * module_name, and crop_fev, product_fev, villages_fev and partners_fev link item ids to user ids,
 * one table per CropProductEnum value; channel_product_fev holds a separate set of product
 * favourites. Callers pass an open database into every method, and the enum picks both the
 * favourite table and the module_name filter. Write methods batch rows in one transaction through
 * one compiled statement and return false after printing any exception. Read methods return the
 * rows gathered before any failure, and favourite reads that join crop_product list a favourite
 * only while its item is in the catalogue.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.enums.CropProductEnum;

import java.util.ArrayList;

/**
 * Stateless holder of queries; every method works only on the database handed in, so one shared
 * instance serves all callers.
 */
public class CropProductDAOcropproducttagging {
    /**
     * Created on the first getInstance call; the field is public, so other code can read or
     * overwrite it directly.
     */
    public static CropProductDAOcropproducttagging cropsDAO = null;

    /**
     * Private, so instances come only through getInstance.
     */
    private CropProductDAOcropproducttagging() {
        // Intentional
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards; no lock is
     * taken around the null check.
     */
    public static CropProductDAOcropproducttagging getInstance() {
        if (cropsDAO == null) {
            cropsDAO = new CropProductDAOcropproducttagging();
        }
        return cropsDAO;
    }

    /**
     * Adds catalogue rows with a plain INSERT, all in one transaction. If any row throws,
     * setTransactionSuccessful is never reached, so the whole batch rolls back and false is
     * returned. An empty list commits nothing and returns true.
     */
    public boolean insertRecords(SQLiteDatabase database, ArrayList<CropProductDTO> cropProductDTOs) {
        SQLiteStatement stmt = null;
        try {
            database.beginTransaction();
            String INSERT_QUERY = "INSERT INTO crop_product(id, company_id, name, module_name) values (?,?,?,?)";
            // Compiled once and rebound for each row; Android's bindString rejects a null value,
            // so a DTO with a null name or module name aborts the batch.
            stmt = database.compileStatement(INSERT_QUERY);
            for (CropProductDTO cropProductDTO : cropProductDTOs) {
                stmt.bindLong(1, cropProductDTO.getId());
                stmt.bindLong(2, cropProductDTO.getCompanyID());
                stmt.bindString(3, cropProductDTO.getName());
                stmt.bindString(4, cropProductDTO.getModuleName());
                stmt.execute();
            }
            // Without this mark, endTransaction in the finally block would roll the batch back
            // even though every insert ran.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs before false is returned, so the statement is closed
            // and the transaction ended on failure too.
            return false;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            database.endTransaction();
        }
        return true;
    }

    /**
     * Seeds favourite rows, taking the user id from each DTO rather than from a parameter. INSERT
     * OR IGNORE leaves an existing row in place when a new row would break a uniqueness
     * constraint, so the existing row wins.
     */
    public boolean insertFavourites(SQLiteDatabase database, CropProductEnum cropProductEnum, ArrayList<CropProductDTO> cropProductDTOs) {
        String INSERT_QUERY = "";
        switch (cropProductEnum) {
            case CROPS:
                INSERT_QUERY = "INSERT OR IGNORE INTO crop_fev(crop_id, user_id) values (?,?)";
                break;
            case PRODUCTS:
                INSERT_QUERY = "INSERT OR IGNORE  INTO product_fev(product_id, user_id) values (?,?)";
                break;
            case VILLAGES:
                INSERT_QUERY = "INSERT OR IGNORE  INTO villages_fev(village_id, user_id) values (?,?)";
                break;
            // Java matches by value, not by position, so PARTNERS below default still gets its own
            // query.
            default:
                break;
            case PARTNERS:
                INSERT_QUERY = "INSERT OR IGNORE  INTO partners_fev(partner_id, user_id) values (?,?)";
                break;
        }
        SQLiteStatement stmt = null;
        try {
            database.beginTransaction();
            stmt = database.compileStatement(INSERT_QUERY);
            for (CropProductDTO cropFevDTO : cropProductDTOs) {
                stmt.bindLong(1, cropFevDTO.getId());
                stmt.bindLong(2, cropFevDTO.getUserId());
                stmt.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            database.endTransaction();
        }
        return true;
    }

    /**
     * An inner JOIN returns only catalogue items of the enum's module that this user has marked.
     * For example, CROPS with userId 7 yields crop_product rows whose id appears in crop_fev with
     * user_id 7 and whose module_name is the CROPS module name.
     */
    public ArrayList<CropProductDTO> getFavouriteCropsOrProducts(SQLiteDatabase database, CropProductEnum cropProductEnum, int userId, int harvestDays) {
        Cursor cursor = null;
        ArrayList<CropProductDTO> cropFevDTOsArrayList = new ArrayList<>();
        String SELECT_QUERY = "";
        switch (cropProductEnum) {
            case CROPS:
                SELECT_QUERY = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp JOIN crop_fev cf ON cp.id=cf.crop_id WHERE cf.user_id=" + userId + " AND cp.module_name='" + cropProductEnum.getModuleName() + "'";
                break;
            case PRODUCTS:
                SELECT_QUERY = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp JOIN product_fev pf ON cp.id=pf.product_id WHERE pf.user_id=" + userId + " AND cp.module_name='" + cropProductEnum.getModuleName() + "'";
                break;
            case VILLAGES:
                SELECT_QUERY = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp JOIN villages_fev vf ON cp.id=vf.village_id WHERE vf.user_id=" + userId + " AND cp.module_name='" + cropProductEnum.getModuleName() + "'";
                break;
            default:
                break;
            case PARTNERS:
                SELECT_QUERY = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp JOIN partners_fev ptf ON cp.id=ptf.partner_id WHERE ptf.user_id=" + userId + " AND cp.module_name='" + cropProductEnum.getModuleName() + "'";
                break;
        }
        try {
            cursor = database.rawQuery(SELECT_QUERY, null);
            if (cursor.moveToFirst()) {
                do {
                    CropProductDTO harvestCropDTO = new CropProductDTO();
                    // The long goes through a string into Integer.parseInt; a value outside int
                    // range throws NumberFormatException, which the catch below swallows, so the
                    // list ends at the rows already read.
                    harvestCropDTO.setId(Integer.parseInt(("" + cursor.getLong(0))));
                    harvestCropDTO.setCompanyID(Integer.parseInt(("" + cursor.getLong(1))));
                    harvestCropDTO.setName(cursor.getString(2));
                    harvestCropDTO.setModuleName(cursor.getString(3));
                    // The join guarantees a favourite row exists, so every result is flagged as a
                    // favourite.
                    harvestCropDTO.setIsFavourite(1);
                    cropFevDTOsArrayList.add(harvestCropDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal and the exception path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cropFevDTOsArrayList;
    }


    /**
     * Returns items of the type that this user has not marked in that type's favourite table. An
     * item marked by another user stays in the list.
     */
    public ArrayList<CropProductDTO> getNonFevCropsOrProducts(SQLiteDatabase database, CropProductEnum cropProductEnum, int userId) {
        Cursor cursor = null;
        ArrayList<CropProductDTO> cropFevDTOsArrayList = new ArrayList<>();
        String SELECT_QUERY = "";
        switch (cropProductEnum) {
            case CROPS:
                // LEFT JOIN with IS NULL keeps only crop_product rows that have no matching
                // favourite row of this user.
                SELECT_QUERY = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp LEFT JOIN crop_fev cf ON cf.crop_id=cp.id AND cf.user_id=? WHERE cf.crop_id IS NULL AND cp.module_name='" + cropProductEnum.getModuleName() + "'";
                break;
            case PRODUCTS:
                SELECT_QUERY = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp LEFT JOIN product_fev pf ON pf.product_id=cp.id AND pf.user_id=? WHERE pf.product_id IS NULL AND cp.module_name='" + cropProductEnum.getModuleName() + "'";
                break;
            case VILLAGES:
                SELECT_QUERY = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp LEFT JOIN villages_fev vf ON vf.village_id=cp.id AND vf.user_id=? WHERE vf.village_id IS NULL AND cp.module_name='" + cropProductEnum.getModuleName() + "'";
                break;
            default:
                break;
            case PARTNERS:
                SELECT_QUERY = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp LEFT JOIN partners_fev ptf ON ptf.partner_id=cp.id AND ptf.user_id=? WHERE ptf.partner_id IS NULL AND cp.module_name='" + cropProductEnum.getModuleName() + "'";
                break;
        }
        try {
            // Each query has one placeholder, inside its ON clause, so this single argument is the
            // user id for any enum value.
            cursor = database.rawQuery(SELECT_QUERY, new String[]{String.valueOf(userId)});
            if (cursor.moveToFirst()) {
                do {
                    CropProductDTO harvestCropDTO = new CropProductDTO();
                    harvestCropDTO.setId(Integer.parseInt(("" + cursor.getLong(0))));
                    harvestCropDTO.setCompanyID(Integer.parseInt(("" + cursor.getLong(1))));
                    harvestCropDTO.setName(cursor.getString(2));
                    harvestCropDTO.setModuleName(cursor.getString(3));
                    // Rows survive the IS NULL filter only when this user has no favourite row, so
                    // each is flagged as not a favourite.
                    harvestCropDTO.setIsFavourite(0);
                    cropFevDTOsArrayList.add(harvestCropDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cropFevDTOsArrayList;
    }


    /**
     * Unlike insertFavourites, the user id comes from the parameter and overrides any user id in
     * the DTOs. INSERT OR REPLACE deletes a row that clashes on a uniqueness constraint and writes
     * the new one in its place. The transaction starts only after the switch has chosen a table.
     */
    public boolean addToFavourites(SQLiteDatabase database, CropProductEnum cropProductEnum, int userId, ArrayList<CropProductDTO> cropProductDTOs) {
        SQLiteStatement stmt = null;
        try {
            String INSERT_QUERY = "";
            switch (cropProductEnum) {
                case CROPS:
                    INSERT_QUERY = "INSERT OR REPLACE INTO crop_fev(crop_id, user_id) values (?,?)";
                    break;
                case PRODUCTS:
                    INSERT_QUERY = "INSERT OR REPLACE INTO product_fev(product_id, user_id) values (?,?)";
                    break;
                case VILLAGES:
                    INSERT_QUERY = "INSERT OR REPLACE INTO villages_fev(village_id, user_id) values (?,?)";
                    break;
                case PARTNERS:
                    INSERT_QUERY = "INSERT OR REPLACE INTO partners_fev(partner_id, user_id) values (?,?)";
                    break;
            }
            database.beginTransaction();
            stmt = database.compileStatement(INSERT_QUERY);
            for (CropProductDTO cropProductDTO : cropProductDTOs) {
                stmt.bindLong(1, cropProductDTO.getId());
                stmt.bindLong(2, userId);
                stmt.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            database.endTransaction();
        }
        return true;
    }

    /**
     * Removes favourite rows whose item id is in the list, for every user, since no user_id
     * condition is added. For example, ids [3, 8] with CROPS gives "delete from crop_fev WHERE
     * crop_id in (3,8)". This runs as one statement, with no explicit transaction.
     */
    public boolean deleteFromFavourites(SQLiteDatabase database, ArrayList<Integer> favIds, CropProductEnum cropProductEnum) {
        try {
            String DELETE_QUERY = "";

            // Joins each Integer's decimal text with commas to form the IN list.
            String fevIdsString = TextUtils.join(",", favIds);

            switch (cropProductEnum) {
                case CROPS:
                    DELETE_QUERY = "delete from crop_fev WHERE crop_id in (" + fevIdsString + ")";
                    break;
                case PRODUCTS:
                    DELETE_QUERY = "delete from product_fev WHERE product_id in (" + fevIdsString + ")";
                    break;
                case VILLAGES:
                    DELETE_QUERY = "delete from villages_fev WHERE village_id in (" + fevIdsString + ")";
                    break;
                case PARTNERS:
                    DELETE_QUERY = "delete from partners_fev WHERE  partner_id in (" + fevIdsString + ")";
                    break;
            }
            database.execSQL(DELETE_QUERY);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Chooses the table by comparing the given module name with each enum value's module name,
     * then deletes that id for every user. A null moduleName throws here and the method returns
     * false.
     */
    public boolean deleteFromFavourites(SQLiteDatabase database, int id, String moduleName) {
        try {
            String DELETE_QUERY = "";
            if (moduleName.equals(CropProductEnum.CROPS.getModuleName()))
                DELETE_QUERY = "delete from crop_fev WHERE crop_id=" + id;
            else if (moduleName.equals(CropProductEnum.PRODUCTS.getModuleName()))
                DELETE_QUERY = "delete from product_fev WHERE product_id=" + id;
            else if (moduleName.equals(CropProductEnum.VILLAGES.getModuleName()))
                DELETE_QUERY = "delete from villages_fev WHERE village_id=" + id;
            else if (moduleName.equals(CropProductEnum.PARTNERS.getModuleName()))
                DELETE_QUERY = "delete from partners_fev WHERE partner_id=" + id;
            database.execSQL(DELETE_QUERY);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads only the favourite item ids for this user, with no join, so the list can include ids
     * that have no crop_product row; the other DTO fields keep their defaults.
     */
    public ArrayList<CropProductDTO> getFavouritesList(SQLiteDatabase database, CropProductEnum cropProductEnum, int userId) {
        Cursor cursor = null;
        ArrayList<CropProductDTO> cropFevDTOsArrayList = new ArrayList<>();
        String SELECT_QUERY = "";
        switch (cropProductEnum) {
            case CROPS:
                SELECT_QUERY = "SELECT crop_id from crop_fev WHERE user_id = ?";
                break;
            case PRODUCTS:
                SELECT_QUERY = "SELECT product_id from product_fev WHERE user_id = ?";
                break;
            case VILLAGES:
                SELECT_QUERY = "SELECT village_id from villages_fev WHERE user_id = ?";
                break;
            default:
                break;

            case PARTNERS:
                SELECT_QUERY = "SELECT partner_id from partners_fev WHERE user_id = ?";
                break;
        }

        try {
            // Binds userId to the single placeholder of whichever query the switch chose.
            cursor = database.rawQuery(SELECT_QUERY, new String[]{String.valueOf(userId)});
            if (cursor.moveToFirst()) {
                do {
                    CropProductDTO cropFeDTO = new CropProductDTO();
                    cropFeDTO.setId(cursor.getInt(0));
                    cropFevDTOsArrayList.add(cropFeDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cropFevDTOsArrayList;
    }


    /**
     * Empties the catalogue for all modules; the favourite tables are untouched, so the join-based
     * favourite reads return nothing for those ids until the items are inserted again.
     */
    public boolean deleteAllCropProducts(SQLiteDatabase database) {
        try {
            String DELETE_QUERY = "delete from crop_product";
            database.execSQL(DELETE_QUERY);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes only the catalogue rows of the enum's module, leaving other modules and all
     * favourite rows as they are.
     */
    public boolean deleteCropsOrProducts(SQLiteDatabase database, CropProductEnum cropProductEnum) {
        try {
            String DELETE_QUERY = "delete from crop_product WHERE module_name='" + cropProductEnum.getModuleName() + "'";
            database.execSQL(DELETE_QUERY);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Clears crop favourites for every user in one statement; the three methods below do the same
     * for their own tables.
     */
    public boolean deleteCropsFevRecord(SQLiteDatabase database) {
        try {
            String DELETE_QUERY = "delete from crop_fev";
            database.execSQL(DELETE_QUERY);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteProductsFevRecord(SQLiteDatabase database) {
        try {
            String DELETE_QUERY = "delete from product_fev";
            database.execSQL(DELETE_QUERY);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteVillagesFevRecord(SQLiteDatabase database) {
        try {
            String DELETE_QUERY = "delete from villages_fev";
            database.execSQL(DELETE_QUERY);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deletePartnersFevRecord(SQLiteDatabase database) {
        try {
            String DELETE_QUERY = "delete from partners_fev";
            database.execSQL(DELETE_QUERY);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same as addToChannelFavourites except that each row's user id comes from its DTO. INSERT OR
     * REPLACE overwrites a row that clashes on a uniqueness constraint.
     */
    public boolean insertChannelFavourites(SQLiteDatabase database, ArrayList<CropProductDTO> cropProductDTOs) {
        SQLiteStatement stmt = null;
        try {
            database.beginTransaction();
            String INSERT_QUERY = "INSERT OR REPLACE INTO channel_product_fev(product_id, user_id) values (?,?)";
            stmt = database.compileStatement(INSERT_QUERY);
            for (CropProductDTO cropFevDTO : cropProductDTOs) {
                stmt.bindLong(1, cropFevDTO.getId());
                stmt.bindLong(2, cropFevDTO.getUserId());
                stmt.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            database.endTransaction();
        }
        return true;
    }


    /**
     * Joins channel favourites of this user with catalogue items of the enum's module. Each
     * ProductDto gets only id, company id and name; module_name is selected but not copied.
     */
    public ArrayList<ProductDto> getChannelProductFavourites(SQLiteDatabase database, CropProductEnum cropProductEnum, int userId) {
        Cursor cursor = null;
        ArrayList<ProductDto> productDTOsList = new ArrayList<>();
        String SELECT_QUERY = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp JOIN channel_product_fev cpf ON cp.id=cpf.product_id WHERE cpf.user_id=" + userId + " AND cp.module_name='" + cropProductEnum.getModuleName() + "'";
        try {
            cursor = database.rawQuery(SELECT_QUERY, null);
            if (cursor.moveToFirst()) {
                do {
                    ProductDto productDTO = new ProductDto();
                    productDTO.setProductId(Integer.parseInt(("" + cursor.getLong(0))));
                    productDTO.setCompanyID(Integer.parseInt(("" + cursor.getLong(1))));
                    productDTO.setProductName(cursor.getString(2));
                    productDTOsList.add(productDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return productDTOsList;
    }


    /**
     * The LEFT JOIN has no user condition, so a product is dropped if any user has a channel
     * favourite for it. Only PRODUCTS-module items are considered, and each result is flagged as
     * not a favourite.
     */
    public ArrayList<CropProductDTO> getNonFevChannelProducts(SQLiteDatabase database) {
        Cursor cursor = null;
        ArrayList<CropProductDTO> cropFevDTOsArrayList = new ArrayList<>();
        String SELECT_QUERY = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp LEFT JOIN channel_product_fev cpf ON cpf.product_id=cp.id WHERE cpf.product_id IS NULL AND cp.module_name='" + CropProductEnum.PRODUCTS.getModuleName() + "'";
        try {
            cursor = database.rawQuery(SELECT_QUERY, null);
            if (cursor.moveToFirst()) {
                do {
                    CropProductDTO cropProductDTO = new CropProductDTO();
                    cropProductDTO.setId(Integer.parseInt(("" + cursor.getLong(0))));
                    cropProductDTO.setCompanyID(Integer.parseInt(("" + cursor.getLong(1))));
                    cropProductDTO.setName(cursor.getString(2));
                    cropProductDTO.setModuleName(cursor.getString(3));
                    cropProductDTO.setIsFavourite(0);
                    cropFevDTOsArrayList.add(cropProductDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cropFevDTOsArrayList;
    }

    /**
     * Writes channel favourites for one user, taking the id from the parameter, in a single
     * transaction that rolls back entirely if any row fails.
     */
    public boolean addToChannelFavourites(SQLiteDatabase database, int userId, ArrayList<CropProductDTO> cropProductDTOs) {
        SQLiteStatement stmt = null;
        try {
            database.beginTransaction();
            String INSERT_QUERY = "INSERT OR REPLACE INTO channel_product_fev(product_id, user_id) values (?,?)";
            stmt = database.compileStatement(INSERT_QUERY);
            for (CropProductDTO cropProductDTO : cropProductDTOs) {
                stmt.bindLong(1, cropProductDTO.getId());
                stmt.bindLong(2, userId);
                stmt.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            database.endTransaction();
        }
        return true;
    }

    // Channel favourites that are not also regular product favourites
    public ArrayList<CropProductDTO> getOnlyChannelFavourites(SQLiteDatabase database) {
        Cursor cursor = null;
        ArrayList<CropProductDTO> cropProductDTOsList = new ArrayList<>();
        // The LEFT JOIN with IS NULL keeps channel rows whose product_id has no product_fev row
        // for any user. The columns of cpf.* are then read by position, so the result follows
        // channel_product_fev's schema column order: position 0 goes to id and position 1 to
        // fevId.
        String SELECT_QUERY = "SELECT cpf.* FROM channel_product_fev cpf left join product_fev pf on  cpf.product_id=pf.product_id WHERE pf.product_id IS NULL";
        try {
            cursor = database.rawQuery(SELECT_QUERY, null);
            if (cursor.moveToFirst()) {
                do {
                    CropProductDTO cropProductDTO = new CropProductDTO();
                    cropProductDTO.setId(cursor.getInt(0));
                    cropProductDTO.setFevId(cursor.getInt(1));
                    cropProductDTOsList.add(cropProductDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cropProductDTOsList;
    }

    /**
     * Deletes this product from channel favourites for every user.
     */
    public boolean deleteFromChannelFavourites(SQLiteDatabase database, int productId) {
        try {
            String DELETE_QUERY = "delete from channel_product_fev WHERE product_id=" + productId;
            database.execSQL(DELETE_QUERY);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same as the single-id overload, with ids joined by commas into one IN list, for example [4,
     * 9] gives "in (4,9)".
     */
    public boolean deleteFromChannelFavourites(SQLiteDatabase database, ArrayList<Integer> productIds) {
        try {
            String DELETE_QUERY = "delete from channel_product_fev WHERE product_id in (" + TextUtils.join(",", productIds) + ")";
            database.execSQL(DELETE_QUERY);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Clears channel favourites for every user.
     */
    public boolean deleteChannelFavourites(SQLiteDatabase database) {
        try {
            String DELETE_QUERY = "delete from channel_product_fev";
            database.execSQL(DELETE_QUERY);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

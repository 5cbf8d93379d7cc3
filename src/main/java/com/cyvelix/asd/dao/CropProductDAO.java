/*
 * Reads and writes catalogue rows (crops, products, villages, partners, hybrids, FQR and channel
 * products) and per-user favourite links in a local SQLite database, through one shared instance
 * from getInstance. Catalogue rows go into crop_product, crop_product1 or partner, and favourites
 * go into a separate id-plus-user table per CropProductEnum module. The read methods join the two,
 * either to list a user's favourites or, through a LEFT JOIN with IS NULL, to list items with no
 * favourite link. Each data method takes an SQLiteDatabase from the caller, so opening and closing
 * it stays with the caller. Exceptions raised during the database work are printed and become a
 * false result or a partial or empty list instead of being thrown.
 */
package com.cyvelix.asd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.dto.SubActivityDTO;
import com.cyvelix.asd.enums.CropProductEnum;

import java.util.ArrayList;

public class CropProductDAO {

    /**
     * Shared instance, created lazily by getInstance; because the constructor below is private,
     * that method is the only way to obtain one.
     */
    public static CropProductDAO cropsDAO;

    private CropProductDAO() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CropProductDAO getInstance() {
        if (cropsDAO == null)
            cropsDAO = new CropProductDAO();
        return cropsDAO;
    }



    /**
     * Inserts every DTO into crop_product inside one transaction, reusing one compiled statement
     * for all rows. If any row fails, setTransactionSuccessful is skipped, so endTransaction rolls
     * back the whole batch and false is returned. An empty list commits nothing and returns true.
     */
    public boolean insertRecords(SQLiteDatabase db, ArrayList<CropProductDTO> inputProducts) {
        boolean isInserted = false;
        SQLiteStatement stmt = null;
        try {
            db.beginTransaction();
            stmt = db.compileStatement("INSERT INTO crop_product(id, company_id, name,product_count, module_name,cropIdForProduct,villageIdForPartner) values (?,?,?,?,?,?,?)");
            for (CropProductDTO products : inputProducts) {
                stmt.bindLong(1, products.getId());
                stmt.bindLong(2, products.getCompanyID());
                // Android's bindString throws on a null value, so a DTO with a null name or module
                // name fails the entire batch.
                stmt.bindString(3, products.getName());
                // product_count is bound as text: a count of 5 is stored as the string "5".
                stmt.bindString(4, String.valueOf(products.getProduct_count()));
                stmt.bindString(5, products.getModuleName());
                stmt.bindLong(6,products.getCropIdForProduct());
                stmt.bindLong(7, products.getVillageIdForPartner());
                stmt.execute();
            }
            db.setTransactionSuccessful();
            isInserted = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            // Runs after success and failure alike; without the earlier setTransactionSuccessful
            // call it rolls back instead of committing.
            db.endTransaction();
        }
        return isInserted;
    }
    /**
     * Same batch insert as insertRecords, but into crop_product1. That is the table the VILLAGES
     * queries read and deleteCropsOrProducts1 clears.
     */
    public boolean insertRecords1(SQLiteDatabase db, ArrayList<CropProductDTO> inputProducts) {
        boolean isInserted = false;
        SQLiteStatement stmt = null;
        try {
            db.beginTransaction();
            stmt = db.compileStatement("INSERT INTO crop_product1(id, company_id, name,product_count, module_name,cropIdForProduct,villageIdForPartner) values (?,?,?,?,?,?,?)");
            for (CropProductDTO products : inputProducts) {
                stmt.bindLong(1, products.getId());
                stmt.bindLong(2, products.getCompanyID());
                stmt.bindString(3, products.getName());
                stmt.bindString(4, String.valueOf(products.getProduct_count()));
                stmt.bindString(5, products.getModuleName());
                stmt.bindLong(6,products.getCropIdForProduct());
                stmt.bindLong(7, products.getVillageIdForPartner());
                stmt.execute();
            }
            db.setTransactionSuccessful();
            isInserted = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            db.endTransaction();
        }
        return isInserted;
    }

    /**
     * Writes favourite links for one module, taking the user id from each DTO rather than from a
     * parameter, so one batch can carry links for several users. INSERT OR IGNORE keeps an
     * existing row when a uniqueness constraint on the table rejects the new one. addToFavourites
     * instead replaces that row.
     */
    public boolean insertFavourites(SQLiteDatabase db, CropProductEnum module, ArrayList<CropProductDTO> favourites) {
        boolean insertSuccess = false;
        String INSERT_QUERY = "";

        // The switch runs before the try block, so a null module throws out of this method instead
        // of returning false.
        switch (module) {
            case CROPS:
                INSERT_QUERY = "INSERT OR IGNORE INTO crop_fev(crop_id, user_id) values (?,?)";
                break;
            case PRODUCTS:
                INSERT_QUERY = "INSERT OR IGNORE  INTO product_fev(product_id, user_id) values (?,?)";
                break;
            case VILLAGES:
                INSERT_QUERY = "INSERT OR IGNORE  INTO villages_fev(village_id, user_id) values (?,?)";
                break;
            case PARTNERS:
                INSERT_QUERY = "INSERT OR IGNORE  INTO partners_fev(partner_id, user_id) values (?,?)";
                break;
            case CHANNEL_PRODUCTS:
                INSERT_QUERY = "INSERT OR IGNORE  INTO channel_product_fev(product_id, user_id) values (?,?)";
                break;
            case HYBRID:
                INSERT_QUERY = "INSERT OR IGNORE  INTO hybrid_fev(hyd_id, user_id) values (?,?)";
                break;
            case FQR:
                INSERT_QUERY = "INSERT OR IGNORE  INTO fqr_fev(fqr_id, user_id) values (?,?)";
                break;

        }

        SQLiteStatement statement = null;
        try {
            db.beginTransaction();
            statement = db.compileStatement(INSERT_QUERY);

            // All executes share one transaction: a single failed execute discards the links
            // already written in this call.
            for (CropProductDTO cp : favourites) {
                statement.bindLong(1, cp.getId());
                statement.bindLong(2, cp.getUserId());

                statement.execute();
            }
            db.setTransactionSuccessful();
            insertSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (statement != null) {
                statement.close();
            }
            db.endTransaction();
        }
        return insertSuccess;
    }

    // gets
    public ArrayList<CropProductDTO> getFavouriteCropsOrProducts
            (SQLiteDatabase db, CropProductEnum module, int userId, int id) {
        // Lists one user's favourites for a module by joining the catalogue table to that module's
        // favourite table and filtering on the module name. The meaning of id depends on the
        // module. PRODUCTS and CHANNEL_PRODUCTS match it against cropIdForProduct, while VILLAGES,
        // PARTNERS, HYBRID and FQR match it against villageIdForPartner. CROPS ignores it.
        ArrayList<CropProductDTO> cropProductList = new ArrayList<>();
        Cursor cursor = null;
        String query = "";

        // VILLAGES reads crop_product1 and PARTNERS reads partner; the other modules read
        // crop_product. The values go directly into the SQL text: for CROPS with userId 12 the
        // condition becomes cf.user_id=12 AND cp.module_name='<that module's name>'.
        switch (module) {
            case CROPS:
                query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp JOIN crop_fev cf ON cp.id=cf.crop_id WHERE cf.user_id="
                        + userId + " AND cp.module_name='" + module.getModuleName() + "'";
                break;
            case PRODUCTS:
                query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name, cp.cropIdForProduct from crop_product cp JOIN product_fev pf ON cp.id=pf.product_id WHERE pf.user_id="
                        + userId + " AND cp.module_name='" + module.getModuleName() + "' AND cp.cropIdForProduct=" + id;
                break;
            case VILLAGES:
                // For the VILLAGES case only, the filter id and then the finished query are
                // printed to standard output.
                System.out.println("========= Activity_id is in CropProductDAO getFavouriteCropsOrProducts in Villages ========= : " + id);
                query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name, cp.villageIdForPartner from crop_product1 cp JOIN villages_fev hf ON cp.id=hf.village_id WHERE hf.user_id="
                        + userId + " AND cp.module_name='" + module.getModuleName() + "'AND cp.villageIdForPartner=" + id;
                System.out.println("=========query in CropProductDAO getFavouriteCropsOrProducts in Villages ========= : " + query);
                break;
            case PARTNERS:
                query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name, cp.villageIdForPartner from partner cp JOIN partners_fev ptf ON cp.id=ptf.partner_id WHERE ptf.user_id="
                        + userId + " AND cp.module_name='" + module.getModuleName() + "' AND cp.villageIdForPartner=" + id;
                break;
            case CHANNEL_PRODUCTS:
                query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name, cp.cropIdForProduct from crop_product cp JOIN channel_product_fev pf ON cp.id=pf.product_id WHERE pf.user_id="
                        + userId + " AND cp.module_name='" + module.getModuleName() + "' AND cp.cropIdForProduct=" + id;
                break;
            case HYBRID:
                query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name, cp.villageIdForPartner from crop_product cp JOIN hybrid_fev hf ON cp.id=hf.hyd_id WHERE hf.user_id="
                        + userId + " AND cp.module_name='" + module.getModuleName() + "'AND cp.villageIdForPartner=" + id;
                break;
            case FQR:
                query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name, cp.villageIdForPartner from crop_product cp JOIN fqr_fev ptf ON cp.id=ptf.fqr_id WHERE ptf.user_id="
                        + userId + " AND cp.module_name='" + module.getModuleName() + "'AND cp.villageIdForPartner=" + id;
                break;
        }

        try {
            cursor = db.rawQuery(query, null);

            // moveToFirst returns false on an empty result, so no DTO is built and the empty list
            // is returned.
            if (cursor.moveToFirst()) {
                do {
                    CropProductDTO croPro = new CropProductDTO();
                    // The long is turned into text and parsed back into an int, so 42 becomes "42"
                    // and then 42. A value outside the int range throws NumberFormatException. The
                    // catch below swallows it, and the rows read up to that point stay in the
                    // list.
                    croPro.setId(Integer.parseInt("" + cursor.getLong(0)));
                    croPro.setCompanyID(Integer.parseInt("" + cursor.getLong(1)));
                    croPro.setName(cursor.getString(2));
                    croPro.setModuleName(cursor.getString(3));
                    // Every row here came through the favourites join, so each DTO is flagged 1.
                    croPro.setIsFavourite(1);
                    // Only PRODUCTS and PARTNERS copy the fifth selected column into the DTO. The
                    // other modules that select a fifth column leave it unread.
                    if (module == CropProductEnum.PRODUCTS) {
                        croPro.setCropIdForProduct(cursor.getInt(4));
                    }

                    if (module == CropProductEnum.PARTNERS) {
                        croPro.setVillageIdForPartner(cursor.getInt(4));
                    }

                    cropProductList.add(croPro);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed whether the loop finished or threw.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return cropProductList;
    }

    public ArrayList<CropProductDTO> getNonFevCropsOrProducts
            (SQLiteDatabase db, CropProductEnum module, int id) {
        // Lists the module's catalogue items that have no row in that module's favourite table.
        // The LEFT JOIN keeps every catalogue row, and the IS NULL test keeps only those without a
        // match. No user id takes part, so an item favourited by any user is left out. The id
        // argument filters the same way as in getFavouriteCropsOrProducts. Channel products are
        // listed by getNonFevChannelProducts, which filters by fqr value instead.
        ArrayList<CropProductDTO> cropProductList = new ArrayList<>();
        Cursor cursor = null;
        String query = "";

        switch (module) {
            case CROPS:
                query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp LEFT JOIN crop_fev cf ON cf.crop_id=cp.id WHERE cf.crop_id IS NULL AND cp.module_name='"
                        + module.getModuleName() + "'";
                break;
            case PRODUCTS:
                query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name ,cp.cropIdForProduct from crop_product cp LEFT JOIN product_fev pf ON pf.product_id=cp.id WHERE pf.product_id IS NULL AND cp.module_name='"
                        + module.getModuleName() + "'AND cp.cropIdForProduct=" + id;
                break;
            case VILLAGES:
                query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name, cp.villageIdForPartner from crop_product1 cp LEFT JOIN villages_fev ptf ON ptf.village_id=cp.id WHERE ptf.village_id IS NULL AND cp.module_name='"
                        + module.getModuleName() + "'AND cp.villageIdForPartner=" + id;
                break;
            case PARTNERS:
                query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name, cp.villageIdForPartner from partner cp LEFT JOIN partners_fev ptf ON ptf.partner_id=cp.id WHERE ptf.partner_id IS NULL AND cp.module_name='"
                        + module.getModuleName() + "' AND cp.villageIdForPartner=" + id;
                break;
            case HYBRID:
                query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name, cp.villageIdForPartner from crop_product cp LEFT JOIN hybrid_fev ptf ON ptf.hyd_id=cp.id WHERE ptf.hyd_id IS NULL AND cp.module_name='"
                        + module.getModuleName() + "'AND cp.villageIdForPartner=" + id;
                break;
            case FQR:
                query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name, cp.villageIdForPartner from crop_product cp LEFT JOIN fqr_fev ptf ON ptf.fqr_id=cp.id WHERE ptf.fqr_id IS NULL AND cp.module_name='"
                        + module.getModuleName() + "'AND cp.villageIdForPartner=" + id;
                break;
        }

        try {
            cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    CropProductDTO croPro = new CropProductDTO();
                    croPro.setId(Integer.parseInt("" + cursor.getLong(0)));
                    croPro.setCompanyID(Integer.parseInt("" + cursor.getLong(1)));
                    croPro.setName(cursor.getString(2));
                    croPro.setModuleName(cursor.getString(3));
                    // Flagged 0 because the IS NULL condition only lets through items with no
                    // favourite row.
                    croPro.setIsFavourite(0);
                    if (module == CropProductEnum.PRODUCTS) {
                        croPro.setCropIdForProduct(cursor.getInt(4));
                    }

                    if (module == CropProductEnum.PARTNERS) {
                        croPro.setVillageIdForPartner(cursor.getInt(4));
                    }

                    cropProductList.add(croPro);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return cropProductList;
    }

    // adds
    public boolean addToFavourites(SQLiteDatabase db, CropProductEnum module, int userId,
                                   ArrayList<CropProductDTO> favProducts) {
        // Marks the given items as favourites of userId, one link per DTO id, inside one
        // transaction. With INSERT OR REPLACE, a row rejected by a uniqueness constraint on the
        // table replaces the conflicting row instead of failing. If any execute fails, nothing
        // from this call is kept and false is returned.
        boolean isFavouritesUpdated = false;
        SQLiteStatement stmt = null;
        try {
            String FAV_QUERY = "";
            switch (module) {
                case CROPS:
                    FAV_QUERY = "INSERT OR REPLACE INTO crop_fev(crop_id, user_id) values (?,?)";
                    break;
                case PRODUCTS:
                    FAV_QUERY = "INSERT OR REPLACE INTO product_fev(product_id, user_id) values (?,?)";
                    break;
                case VILLAGES:
                    FAV_QUERY = "INSERT OR REPLACE INTO villages_fev(village_id, user_id) values (?,?)";
                    break;
                case PARTNERS:
                    FAV_QUERY = "INSERT OR REPLACE INTO partners_fev(partner_id, user_id) values (?,?)";
                    break;
                case CHANNEL_PRODUCTS:
                    FAV_QUERY = "INSERT OR REPLACE INTO channel_product_fev(product_id, user_id) values (?,?)";
                    break;
                case HYBRID:
                    FAV_QUERY = "INSERT OR REPLACE INTO hybrid_fev(hyd_id, user_id) values (?,?)";
                    break;
                case FQR:
                    FAV_QUERY = "INSERT OR REPLACE INTO fqr_fev(fqr_id, user_id) values (?,?)";
                    break;

            }
            db.beginTransaction();
            stmt = db.compileStatement(FAV_QUERY);
            // Every item is linked to the same userId parameter; the DTO's own userId is not read
            // here.
            for (CropProductDTO product : favProducts) {
                stmt.bindLong(1, product.getId());  // product_id
                stmt.bindLong(2, userId);   // user_id
                stmt.execute();
            }
            db.setTransactionSuccessful();
            isFavouritesUpdated = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            db.endTransaction();
        }
        return isFavouritesUpdated;
    }

    // deletes
    public boolean deleteFromFavourites(SQLiteDatabase db, ArrayList<Integer> ids, CropProductEnum module) {
        // Removes favourite links by item id for the module, joining the ids into one IN list: [3,
        // 7] for CROPS gives delete from crop_fev WHERE crop_id in (3,7). The delete has no user
        // condition, so the matching links of every user are removed. It is a single statement, so
        // it either removes all matching rows or none.
        boolean isDeleted = false;
        try {
            String DELETE_QUERY = "";
            String idArr = TextUtils.join(",", ids);
            switch (module) {
                case CROPS:
                    DELETE_QUERY = "delete from crop_fev WHERE crop_id in (" + idArr + ")";
                    break;
                case PRODUCTS:
                    DELETE_QUERY = "delete from product_fev WHERE product_id in (" + idArr + ")";
                    break;
                case VILLAGES:
                    DELETE_QUERY = "delete from villages_fev WHERE village_id in (" + idArr + ")";
                    break;
                case PARTNERS:
                    DELETE_QUERY = "delete from partners_fev WHERE  partner_id in (" + idArr + ")";
                    break;
                case CHANNEL_PRODUCTS:
                    DELETE_QUERY = "delete from channel_product_fev WHERE product_id in (" + idArr + ")";
                    break;
                case HYBRID:
                    DELETE_QUERY = "delete from hybrid_fev WHERE hyd_id in (" + idArr + ")";
                    break;
                case FQR:
                    DELETE_QUERY = "delete from fqr_fev WHERE fqr_id in (" + idArr + ")";
                    break;

            }
            db.execSQL(DELETE_QUERY);
            isDeleted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDeleted;
    }

    /**
     * Deletes every user's favourite link for a single item, choosing the table by comparing the
     * module string with each enum's module name. For example, PRODUCTS' name with id 9 gives
     * delete from product_fev WHERE product_id=9. A null module throws at the first equals call,
     * and the catch turns that into false.
     */
    public boolean deleteFromFavourites(SQLiteDatabase db, int id, String module) {
        boolean isDeleted = false;
        try {
            String DELETE_QUERY = "";
            if (module.equals(CropProductEnum.CROPS.getModuleName())) {
                DELETE_QUERY = "delete from crop_fev WHERE crop_id=" + id;
            } else if (module.equals(CropProductEnum.PRODUCTS.getModuleName())) {
                DELETE_QUERY = "delete from product_fev WHERE product_id=" + id;
            } else if (module.equals(CropProductEnum.VILLAGES.getModuleName())) {
                DELETE_QUERY = "delete from villages_fev WHERE village_id=" + id;
            } else if (module.equals(CropProductEnum.PARTNERS.getModuleName())) {
                DELETE_QUERY = "delete from partners_fev WHERE partner_id=" + id;
            } else if (module.equals(CropProductEnum.CHANNEL_PRODUCTS.getModuleName())) {
                DELETE_QUERY = "delete from channel_product_fev WHERE product_id=" + id;
            } else if (module.equals(CropProductEnum.HYBRID.getModuleName())) {
                DELETE_QUERY = "delete from hybrid_fev WHERE hyd_id=" + id;
            } else if (module.equals(CropProductEnum.FQR.getModuleName())) {
                DELETE_QUERY = "delete from fqr_fev WHERE fqr_id=" + id;
            }

            db.execSQL(DELETE_QUERY);
            isDeleted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDeleted;
    }

    /**
     * Returns the item ids a user has favourited for the module, each wrapped in a DTO with only
     * the id set. Unlike the join queries, userId is a bound argument. rawQuery takes bind values
     * as strings, so 12 is passed as "12".
     */
    public ArrayList<CropProductDTO> getFavouritesList(SQLiteDatabase db, CropProductEnum module, int userId) {
        String query = "";
        switch (module) {
            case CROPS:
                query = "SELECT crop_id from crop_fev WHERE user_id = ?";
                break;
            case PRODUCTS:
                query = "SELECT product_id from product_fev WHERE user_id = ?";
                break;
            case VILLAGES:
                query = "SELECT village_id from villages_fev WHERE user_id = ?";
                break;
            case PARTNERS:
                query = "SELECT partner_id from partners_fev WHERE user_id = ?";
                break;
            case CHANNEL_PRODUCTS:
                query = "SELECT product_id from channel_product_fev WHERE user_id = ?";
                break;
            case HYBRID:
                query = "SELECT hyd_id from hybrid_fev WHERE user_id = ?";
                break;
            case FQR:
                query = "SELECT fqr_id from fqr_fev WHERE user_id = ?";
                break;
        }
        Cursor cursor = null;
        ArrayList<CropProductDTO> cropProductArrayList = new ArrayList<>();
        try {
            cursor = db.rawQuery(query, new String[]{String.valueOf(userId)});
            if (cursor.moveToFirst()) {
                do {
                    CropProductDTO cropProductDTO = new CropProductDTO();
                    cropProductDTO.setId(cursor.getInt(0));
                    cropProductArrayList.add(cropProductDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return cropProductArrayList;
    }

    /**
     * Empties crop_product and partner, but not crop_product1 or any favourite table. The two
     * deletes run without a transaction, so if the second fails the first stays done and false is
     * returned.
     */
    public boolean deleteAllCropProducts(SQLiteDatabase db) {
        try {
            db.execSQL("delete from crop_product");
            db.execSQL("delete from partner");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clears one module's catalogue rows. Partners live in their own table, so PARTNERS empties
     * the whole partner table with no module filter. Every other module deletes only its rows from
     * crop_product, matched by module_name.
     */
    public boolean deleteCropsOrProducts(SQLiteDatabase db, CropProductEnum module) {
        try {
            if (module == CropProductEnum.PARTNERS) {
                db.execSQL("delete from partner");
            } else {
                db.execSQL("delete from crop_product WHERE module_name='" + module.getModuleName() + "'");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Same as deleteCropsOrProducts, except that the non-partner branch clears crop_product1, the
     * table filled by insertRecords1.
     */
    public boolean deleteCropsOrProducts1(SQLiteDatabase db, CropProductEnum module) {
        try {
            if (module == CropProductEnum.PARTNERS) {
                db.execSQL("delete from partner");
            } else {
                db.execSQL("delete from crop_product1 WHERE module_name='" + module.getModuleName() + "'");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    // delete favourites record
    public boolean deleteCropsFevRecord(SQLiteDatabase db) {
        // Clears crop_fev for all users. The methods that follow do the same for the product,
        // village, hybrid, FQR and partner favourite tables, and each returns false only when its
        // delete throws.
        try {
            db.execSQL("delete from crop_fev");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteProductsFevRecord(SQLiteDatabase db) {
        try {
            db.execSQL("delete from product_fev");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteVillagesFevRecord(SQLiteDatabase db) {
        try {
            db.execSQL("delete from villages_fev");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteHybridFevRecord(SQLiteDatabase db) {
        try {
            db.execSQL("delete from hybrid_fev");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteFQRFevRecord(SQLiteDatabase db) {
        try {
            db.execSQL("delete from fqr_fev");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deletePartnersFevRecord(SQLiteDatabase db) {
        try {
            db.execSQL("delete from partners_fev");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * channel products favourites
     */

    public boolean insertChannelFavourites(SQLiteDatabase db, ArrayList<CropProductDTO> cpList) {
        // Batch-writes channel product favourite links using each DTO's own userId. It works like
        // insertFavourites with CHANNEL_PRODUCTS, except that INSERT OR REPLACE overwrites a
        // conflicting row instead of keeping it.
        boolean isInserted = false;
        SQLiteStatement statement = null;
        try {
            db.beginTransaction();
            statement = db.compileStatement("INSERT OR REPLACE INTO channel_product_fev(product_id, user_id) values (?,?)");
            for(CropProductDTO cp : cpList) {
                statement.bindLong(1, cp.getId());
                statement.bindLong(2, cp.getUserId());
                statement.execute();
            }
            db.setTransactionSuccessful();
            isInserted = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (statement != null) {
                statement.close();
            }
            db.endTransaction();
        }
        return isInserted;
    }

    /**
     * Lists a user's channel product favourites whose fqr_value equals fqrId. fqrId is a bound
     * argument, while userId and the module name are written into the text. Each row becomes a
     * ProductDto holding the product id, the company id and, as its product count, the fourth
     * selected column, which is module_name.
     */
    public ArrayList<ProductDto> getChannelProductFavourites(SQLiteDatabase db, CropProductEnum module, int userId, String fqrId) {
        Cursor cursor = null;
        ArrayList<ProductDto> cropProductList = new ArrayList<>();
        String query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp JOIN channel_product_fev cpf ON cp.id=cpf.product_id WHERE cpf.user_id="
                + userId + " AND cp.module_name='" + module.getModuleName() + "' AND cp.fqr_value=?";
        try {
            // If fqrId is null, the platform rejects it as a bind value; the exception is caught
            // and an empty list is returned.
            cursor = db.rawQuery(query, new String[]{fqrId});

            if (cursor.moveToFirst()) {
                do {
                    ProductDto croPro = new ProductDto();
                    SubActivityDTO subActivityDTO = new SubActivityDTO();
                    croPro.setProductId(Integer.parseInt("" + cursor.getLong(0)));
                    croPro.setCompanyID(Integer.parseInt("" + cursor.getLong(1)));
                    croPro.setProductCount(cursor.getString(3));
                    cropProductList.add(croPro);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return cropProductList;
    }
    /**
     * Channel product counterpart of getNonFevCropsOrProducts. It returns catalogue rows with the
     * channel module name and the given fqr_value that have no channel_product_fev link for any
     * user, each flagged 0. The module is fixed to CHANNEL_PRODUCTS, so no enum is passed in.
     */
    public ArrayList<CropProductDTO> getNonFevChannelProducts(SQLiteDatabase db, String fqrId) {
        ArrayList<CropProductDTO> cropProductList = new ArrayList<>();
        Cursor cursor = null;
        String query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name from crop_product cp LEFT JOIN channel_product_fev cpf ON cpf.product_id=cp.id WHERE cpf.product_id IS NULL AND cp.module_name='"
                + CropProductEnum.CHANNEL_PRODUCTS.getModuleName() + "' AND cp.fqr_value=?";
        try {
            cursor = db.rawQuery(query, new String[]{fqrId});

            if (cursor.moveToFirst()) {
                do {
                    CropProductDTO croPro = new CropProductDTO();
                    croPro.setId(Integer.parseInt("" + cursor.getLong(0)));
                    croPro.setCompanyID(Integer.parseInt("" + cursor.getLong(1)));
                    croPro.setName(cursor.getString(2));
                    croPro.setModuleName(cursor.getString(3));
                    croPro.setIsFavourite(0);
                    cropProductList.add(croPro);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return cropProductList;
    }
    /**
     * Links every given product to the one userId in channel_product_fev within a single
     * transaction, with the same replace and rollback behaviour as addToFavourites for
     * CHANNEL_PRODUCTS.
     */
    public boolean addToChannelFavourites(SQLiteDatabase db, int userId, ArrayList<CropProductDTO> favProducts) {
        boolean isSaved = false;
        SQLiteStatement stmt = null;
        try {
            db.beginTransaction();
            stmt = db.compileStatement("INSERT OR REPLACE INTO channel_product_fev(product_id, user_id) values (?,?)");
            for (CropProductDTO product : favProducts) {
                stmt.bindLong(1, product.getId());  // product_id
                stmt.bindLong(2, userId);   // user_id
                stmt.execute();
            }
            db.setTransactionSuccessful();
            isSaved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            db.endTransaction();
        }
        return isSaved;
    }

    /**
     * Finds channel favourite links whose product id has no row in product_fev, for any user.
     * SELECT cpf.* returns the table's columns in their declared order. Reading index 0 as id and
     * index 1 as fevId therefore depends on that order.
     */
    public ArrayList<CropProductDTO> getOnlyChannelFavourites(SQLiteDatabase db) {
        Cursor cursor = null;
        ArrayList<CropProductDTO> cropProductArrayList = new ArrayList<>();
        String query = "SELECT cpf.* FROM channel_product_fev cpf left join product_fev pf on  cpf.product_id=pf.product_id WHERE pf.product_id IS NULL";
        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    CropProductDTO cropProductDTO = new CropProductDTO();
                    cropProductDTO.setId(cursor.getInt(0));
                    cropProductDTO.setFevId(cursor.getInt(1));
                    cropProductArrayList.add(cropProductDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return cropProductArrayList;
    }

    /**
     * Deletes every user's link to one channel product: id 5 gives delete from channel_product_fev
     * WHERE product_id=5.
     */
    public boolean deleteFromChannelFavourites(SQLiteDatabase db, int id) {
        boolean isDeleted = false;
        String DELETE_QUERY = "delete from channel_product_fev WHERE product_id=" + id;
        try {
            db.execSQL(DELETE_QUERY);
            isDeleted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDeleted;
    }

    /**
     * List form of the method above. The ids are joined into one IN clause, so [5, 8] removes the
     * links for products 5 and 8 in a single statement.
     */
    public boolean deleteFromChannelFavourites(SQLiteDatabase db, ArrayList<Integer> ids) {
        boolean isDeleted = false;
        try {
            String idArr = TextUtils.join(",", ids);
            String DELETE_QUERY = "delete from channel_product_fev WHERE product_id in (" + idArr + ")";
            db.execSQL(DELETE_QUERY);
            isDeleted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDeleted;
    }

    /**
     * Empties channel_product_fev for every user; returns false only if the delete throws.
     */
    public boolean deleteChannelFavourites(SQLiteDatabase db) {
        try {
            db.execSQL("delete from channel_product_fev");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Batch-inserts rows into the partner table, which has no product_count column. The PARTNERS
     * queries above read this table and match villageIdForPartner against their id argument. As
     * with the other batch inserts, one failed row rolls back the whole list and returns false.
     */
    public boolean insertPartners(SQLiteDatabase db, ArrayList<CropProductDTO> partnersList) {
        boolean isInserted = false;
        SQLiteStatement stmt = null;
        try {
            db.beginTransaction();
            stmt = db.compileStatement("INSERT INTO partner(id, company_id, name, module_name,villageIdForPartner) values (?,?,?,?,?)");
            for(CropProductDTO cp : partnersList) {
                stmt.bindLong(1, cp.getId());
                stmt.bindLong(2, cp.getCompanyID());
                stmt.bindString(3, cp.getName());
                stmt.bindString(4, cp.getModuleName());
                stmt.bindLong(5, cp.getVillageIdForPartner());
                stmt.execute();
            }
            db.setTransactionSuccessful();
            isInserted = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            db.endTransaction();
        }
        return isInserted;
    }
}

/*
 * Manages channel products and each user's favourites among them in two SQLite tables.
 * channelProducts holds products grouped by module name and an FQR value, and channel_product_fev
 * links a product id to a user id and an FQR value. Product lists are bulk-inserted and deleted
 * per module, while favourites are added, replaced, listed and removed by product id and FQR. The
 * favourite and non-favourite product lookups join the two tables on product id, and outside the
 * _Profile variants also on the FQR value; the _Profile lookups only return products whose FQR
 * value is empty. Callers get the shared instance from getInstance and pass an open SQLiteDatabase
 * to each call.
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

public class ChannelProductsDAO {

    private static ChannelProductsDAO channelProductsDAO;

    private ChannelProductsDAO() {

    }

    public static ChannelProductsDAO getInstance() {

        if (null == channelProductsDAO) {
            channelProductsDAO = new ChannelProductsDAO();
        }

        return channelProductsDAO;
    }

    /**
     * Inserts the whole product list in one transaction and keeps nothing if any row fails,
     * returning false. Because this is a plain INSERT, a row that clashes with a unique or primary
     * key in the table throws rather than replacing the old row.
     */
    public boolean insertRecords(SQLiteDatabase database,
                                 ArrayList<CropProductDTO> cropsList) {
        try {
            database.beginTransaction();

            String query = "INSERT INTO channelProducts(id, company_id, name,product_count, module_name,cropIdForProduct,villageIdForPartner,fqr_text,fqr_value) values (?,?,?,?,?,?,?,?,?)";

            SQLiteStatement insertStatement = database.compileStatement(query);

            try {
                for (CropProductDTO crop : cropsList) {
                    insertStatement.bindLong(1, crop.getId());
                    insertStatement.bindLong(2, crop.getCompanyID());
                    insertStatement.bindString(3, crop.getName());
                    // The product count is bound in its text form, since this column is written
                    // with bindString.
                    insertStatement.bindString(4, String.valueOf(crop.getProduct_count()));
                    insertStatement.bindString(5, crop.getModuleName());
                    insertStatement.bindLong(6, crop.getCropIdForProduct());
                    insertStatement.bindLong(7, crop.getVillageIdForPartner());
                    // bindString throws on null, so a null FQR text or value in any DTO aborts the
                    // loop and rolls back the batch.
                    insertStatement.bindString(8, crop.getFqr());
                    insertStatement.bindString(9, crop.getFqr_value());
                    insertStatement.execute();
                }
            } finally {
                // This inner finally closes the statement even when an execute throws, before the
                // outer catch reports false.
                insertStatement.close();
            }
            System.out.println("**************cropsList.size in insertRecords for master Products ********* : "+cropsList.size());
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            database.endTransaction();
        }
        return true;
    }

    /**
     * Deletes only the products whose module_name equals the enum's module name, leaving other
     * modules' rows in place; returns false if execSQL throws.
     */
    public boolean deleteChannelProducts(SQLiteDatabase db, CropProductEnum enun) {
        try {
            db.execSQL("delete from channelProducts WHERE module_name='" + enun.getModuleName() + "'");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Stores favourite links using each DTO's own user id in one transaction; with INSERT OR
     * REPLACE, a link that clashes with an existing one on a unique key overwrites it instead of
     * failing.
     */
    public boolean insertChannelFavourites(SQLiteDatabase database, ArrayList<CropProductDTO> cropsList) {
        try {
            database.beginTransaction();

            String query = "INSERT OR REPLACE INTO channel_product_fev(product_id, user_id,fqr_value) values (?,?,?)";
            SQLiteStatement insertStatement = database.compileStatement(query);

            try {
                for (CropProductDTO crop : cropsList) {
                    insertStatement.bindLong(1, crop.getId());
                    insertStatement.bindLong(2, crop.getUserId());
                    insertStatement.bindString(3, crop.getFqr_value());
                    insertStatement.execute();
                }
            } finally {
                insertStatement.close();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            database.endTransaction();
        }
        return true;
    }

    /* The user's favourite channel products of the module for the given FQR value */
    public ArrayList<ProductDto> getChannelProductFavourites(SQLiteDatabase db, CropProductEnum module_name, int userID, String FQR) {
        // Keeps the products the user has a favourite row for under this same FQR, sorted by name.
        ArrayList<ProductDto> cropList = new ArrayList<ProductDto>();
        // The two ? placeholders take the user id and then the FQR, in that order, from the
        // argument array below, while the module name is written into the SQL text.
        String query = "SELECT cp.id, cp.company_id, cp.name, cp.product_count from channelProducts cp JOIN channel_product_fev cpf ON cp.id=cpf.product_id AND cpf.fqr_value=cp.fqr_value WHERE cpf.user_id=? AND cp.module_name='" + module_name.getModuleName() + "'" + " AND cp.fqr_value=? ORDER BY cp.name ASC";

        Cursor cursor = null;

        try {
            cursor = db.rawQuery(query, new String[]{String.valueOf(userID), String.valueOf(FQR)});
            if (cursor.moveToFirst()) {
                do {
                    ProductDto cropDTO = new ProductDto();
                    // Each long id becomes an int by way of its text, so a value beyond the int
                    // range, such as 3000000000, throws NumberFormatException; the catch then
                    // prints it and the rows read so far are returned.
                    cropDTO.setProductId(Integer.parseInt("" + cursor.getLong(0)));
                    cropDTO.setCompanyID(Integer.parseInt("" + cursor.getLong(1)));
                    cropDTO.setProductName(cursor.getString(2));
                    cropDTO.setProductCount(cursor.getString(3));
                    System.out.println("******************Prodct Name in Fabvourites from list******* : "+cursor.getString(2));
                    cropList.add(cropDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cropList;
    }

    /* Favourite channel products of the user for the product profile */
    public ArrayList<ProductDto> getChannelProductFavourites_Profile(SQLiteDatabase db, CropProductEnum module_name, int userID, String FQR) {
        ArrayList<ProductDto> cropList = new ArrayList<ProductDto>();
        String query = "SELECT cp.id, cp.company_id, cp.name, cp.product_count from channelProducts cp JOIN channel_product_fev cpf ON cp.id=cpf.product_id " + "WHERE cpf.user_id=" + userID + " AND cp.module_name='" + module_name.getModuleName() + "' AND cp.fqr_value=''";

        Cursor cursor = null;

        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    ProductDto cropDTO = new ProductDto();
                    cropDTO.setProductId(Integer.parseInt("" + cursor.getLong(0)));
                    cropDTO.setCompanyID(Integer.parseInt("" + cursor.getLong(1)));
                    cropDTO.setProductName(cursor.getString(2));
                    cropDTO.setProductCount(cursor.getString(3));
                    cropList.add(cropDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cropList;
    }

    /**
     * Returns every favourite link of the user across all modules and FQR values, filling only the
     * product id and FQR value of each DTO.
     */
    public ArrayList<CropProductDTO> getAllChannelFavourites(SQLiteDatabase db, CropProductEnum module_name, int userID) {
        ArrayList<CropProductDTO> cropList = new ArrayList<CropProductDTO>();
        String query = "SELECT product_id,fqr_value from channel_product_fev WHERE user_id=" + userID;
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    CropProductDTO cropDTO = new CropProductDTO();
                    cropDTO.setId(Integer.parseInt("" + cursor.getLong(0)));
                    cropDTO.setFqr_value(cursor.getString(1));
                    cropList.add(cropDTO);

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cropList;
    }

    /**
     * Lists items of the channel products module under the given FQR that have no favourite link
     * for that FQR, each marked as not a favourite.
     */
    public ArrayList<CropProductDTO> getNonFevChannelProducts(SQLiteDatabase db, String FQR) {
        ArrayList<CropProductDTO> cropList = new ArrayList<CropProductDTO>();
        // LEFT JOIN with IS NULL keeps only products that no user has favourited under this FQR. A
        // product favourited only under another FQR stays in.
        String query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name,cp.product_count from channelProducts cp LEFT JOIN channel_product_fev cpf ON cpf.product_id=cp.id AND cpf.fqr_value=cp.fqr_value " + "WHERE cpf.product_id IS NULL AND cp.module_name='" + CropProductEnum.CHANNEL_PRODUCTS.getModuleName() + "' AND cp.fqr_value=?";

        // logs the query with the FQR value filled in
        System.out.println("______getAllChannelFavourites______ : " + query.replace("?", "'" + FQR + "'"));
        Cursor cursor = null;

        try {
            // String.valueOf turns a null FQR into the text "null", so a null argument matches
            // only rows holding that text.
            cursor = db.rawQuery(query, new String[]{String.valueOf(FQR)});
            if (cursor.moveToFirst()) {
                do {
                    CropProductDTO cropDTO = new CropProductDTO();
                    cropDTO.setId(Integer.parseInt("" + cursor.getLong(0)));
                    cropDTO.setCompanyID(Integer.parseInt("" + cursor.getLong(1)));
                    cropDTO.setName(cursor.getString(2));
                    cropDTO.setModuleName(cursor.getString(3));
                    cropDTO.setProduct_count(cursor.getString(4));
                    // These two fields are set by hand, not from the row. isFavourite is 0 because
                    // the IS NULL filter proved no link exists, and the FQR equals the argument
                    // because the WHERE clause required it.
                    cropDTO.setIsFavourite(0);
                    cropDTO.setFqr_value(FQR);
                    cropList.add(cropDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cropList;
    }

    /**
     * Lists items of the channel products module stored with an empty FQR value that have no
     * favourite link at all, because this join ignores the link's FQR; each result is still tagged
     * with the FQR passed in.
     */
    public ArrayList<CropProductDTO> getNonFevChannelProducts_Profile(SQLiteDatabase db, String FQR) {
        ArrayList<CropProductDTO> cropList = new ArrayList<CropProductDTO>();
        String query = "SELECT cp.id, cp.company_id, cp.name, cp.module_name,cp.product_count from channelProducts cp LEFT JOIN channel_product_fev cpf ON cpf.product_id=cp.id " + "WHERE cpf.product_id IS NULL AND cp.module_name='" + CropProductEnum.CHANNEL_PRODUCTS.getModuleName() + "' AND cp.fqr_value=''";
        System.out.println("______getAllChannelFavourites______ : " + query);
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    CropProductDTO cropDTO = new CropProductDTO();
                    cropDTO.setId(Integer.parseInt("" + cursor.getLong(0)));
                    cropDTO.setCompanyID(Integer.parseInt("" + cursor.getLong(1)));
                    cropDTO.setName(cursor.getString(2));
                    cropDTO.setModuleName(cursor.getString(3));
                    cropDTO.setProduct_count(cursor.getString(4));
                    cropDTO.setIsFavourite(0);
                    cropDTO.setFqr_value(FQR);
                    cropList.add(cropDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cropList;
    }

    /**
     * Empties the favourites table for every user and every FQR value.
     */
    public boolean deleteMasterPurposesFAVlist(SQLiteDatabase database) {
        try {
            database.execSQL("delete from channel_product_fev");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Removes this product's favourite links under the given FQR for all users, since the WHERE
     * clause has no user id; if nothing matches, nothing is deleted and true is still returned.
     */
    public boolean deleteFromChannelFavourites(SQLiteDatabase database, int productID, String FQR) {
        try {
            database.execSQL("delete from channel_product_fev WHERE product_id=" + productID + " AND fqr_value=?", new Object[]{String.valueOf(FQR)});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Runs the same delete as the single-product deleteFromChannelFavourites.
     */
    public boolean deleteFromChannelFavourites_Profile(SQLiteDatabase database, int productID, String FQR) {
        try {
            database.execSQL("delete from channel_product_fev WHERE product_id=" + productID + " AND fqr_value=?", new Object[]{String.valueOf(FQR)});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Adds one link per DTO, all under the userID argument rather than any id held in the DTO, in
     * a single transaction. If the plain INSERT clashes with a unique key in the table, it throws
     * and the whole list rolls back.
     */
    public boolean addToChannelFavourites(SQLiteDatabase database, int userID, ArrayList<CropProductDTO> cropProductDTOS) {
        try {
            database.beginTransaction();
            String query = "INSERT INTO channel_product_fev(product_id, user_id,fqr_value) values (?,?,?)";

            SQLiteStatement insertStatement = database.compileStatement(query);

            try {
                for (CropProductDTO productDTO : cropProductDTOS) {
                    insertStatement.bindLong(1, productDTO.getId());
                    insertStatement.bindLong(2, userID);
                    insertStatement.bindString(3, productDTO.getFqr_value());
                    insertStatement.execute();
                }
            } finally {
                insertStatement.close();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            database.endTransaction();
        }
        return true;
    }

    /**
     * Same transaction and rows as addToChannelFavourites.
     */
    public boolean addToChannelFavourites_Profile(SQLiteDatabase database, int userID, ArrayList<CropProductDTO> cropProductDTOS) {
        try {
            database.beginTransaction();
            String query = "INSERT INTO channel_product_fev(product_id, user_id,fqr_value) values (?,?,?)";

            SQLiteStatement insertStatement = database.compileStatement(query);

            try {
                for (CropProductDTO productDTO : cropProductDTOS) {
                    insertStatement.bindLong(1, productDTO.getId());
                    insertStatement.bindLong(2, userID);
                    insertStatement.bindString(3, productDTO.getFqr_value());
                    insertStatement.execute();
                }
            } finally {
                insertStatement.close();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            database.endTransaction();
        }
        return true;
    }

    /**
     * TextUtils.join turns a list such as [4, 9, 12] into 4,9,12, giving product_id in (4,9,12).
     * An empty list gives in (), which SQLite treats as matching nothing, so no rows are deleted.
     * The FQR is bound, and matching links of all users are removed.
     */
    public boolean deleteFromChannelFavourites(SQLiteDatabase db, ArrayList<Integer> productList, String FQR) {
        try {
            db.execSQL("delete from channel_product_fev WHERE product_id in (" + TextUtils.join(",", productList) + ") AND fqr_value =?", new Object[]{FQR});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Same statement as the list form of deleteFromChannelFavourites.
     */
    public boolean deleteFromChannelFavourites_Profile(SQLiteDatabase db, ArrayList<Integer> productList, String FQR) {
        try {
            db.execSQL("delete from channel_product_fev WHERE product_id in (" + TextUtils.join(",", productList) + ") AND fqr_value =?", new Object[]{FQR});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}

/*
 * Stores server favourites locally and tracks two preference keys. manageFavourites marks that an
 * update arrived, clears the offline-change flag, and passes the same JSON to six parsers: crops,
 * products, villages, partners, hybrids and FQR. isHavingOfflineFev returns true when the flag is
 * unset, and resetFavourites removes both keys.
 */
package com.cyvelix.asd.utils;

import android.content.Context;

import com.cyvelix.asd.R;
import com.cyvelix.asd.jsonparsers.FavouritesJsonParser;

import org.json.JSONObject;

public class FavouritesManager {
    public static void manageFavourites(Context context, JSONObject object){
        PreferenceConnector.writeInteger(context, context.getString(R.string.pref_update_favourites), 1);
        PreferenceConnector.writeBoolean(context, context.getString(R.string.pref_having_offline_fev), false);

        FavouritesJsonParser favouritesJsonParser = new FavouritesJsonParser(context);
        favouritesJsonParser.parseAndSaveCropFavourites(object);
        favouritesJsonParser.parseAndSaveProductFavourites(object);
        favouritesJsonParser.parseAndSaveVillagesFavourites(object);
        favouritesJsonParser.parseAndSavePartnersFavourites(object);
        favouritesJsonParser.parseAndSaveHybridFavourites(object);
        favouritesJsonParser.parseAndSaveFQRFavourites(object);
    }

    public static boolean isHavingOfflineFev(Context context){
        // After resetFavourites, this returns true until manageFavourites writes false.
        return PreferenceConnector.readBoolean(context, context.getString(R.string.pref_having_offline_fev), true);
    }

    public static void resetFavourites(Context context){
        PreferenceConnector.remove(context, context.getString(R.string.pref_having_offline_fev));
        PreferenceConnector.remove(context, context.getString(R.string.pref_update_favourites));
    }
}

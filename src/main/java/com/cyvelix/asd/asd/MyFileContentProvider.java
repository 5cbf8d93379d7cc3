package com.cyvelix.asd.asd;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Gives the camera app a place to write its photo. The screens pass CONTENT_URI as
 * MediaStore.EXTRA_OUTPUT; openFile maps it to getExternalFilesDir(null)/temp_image_asd.JPEG, the
 * file ImageHandler.prepareBitmapFromCamera reads back after request 200. Nothing is queried or
 * stored through the other provider methods.
 */
public class MyFileContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.cyvelix.asd.asd.MyFileContentProvider";
    public static final String FILE_NAME = "temp_image_asd.JPEG";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + FILE_NAME);

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Opens the camera file in the mode asked for; "w" (what the camera asks for) creates or
     * truncates it.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getExternalFilesDir(null), FILE_NAME);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

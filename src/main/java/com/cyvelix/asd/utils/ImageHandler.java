package com.cyvelix.asd.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.ImagePathBase64Pair;

import interfaces.OnImageSelectedListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Utility class to handle images
 */

public class ImageHandler {

    /**
     * Used for toasts, resources, the content resolver and the external files directory. The
     * constructor only accepts an AppCompatActivity.
     */
    private Context activity;

    /**
     * JPEG quality passed to every compress call, both for the base64 string and for the files
     * written to disk.
     */
    private final int IMAGE_QUALITY = 50;

    /**
     * Longest side in pixels after scaling. Images with both sides at or below this keep their
     * size.
     */
    private int MAX_SIZE = 750;

    private OnImageSelectedListener onImageSelectedListener;

    /**
     * Shared by both prepare methods and the background task. A gallery call clears it first,
     * so a gallery call that fails returns null.
     */
    private ImagePathBase64Pair imagePathBase64Pair = null;

    public ImageHandler(AppCompatActivity activity, OnImageSelectedListener onImageSelectedListener){
        this.activity = activity;
        this.onImageSelectedListener = onImageSelectedListener;
    }

    /**
     * <p> Pass the onActivityResult via this method and the requested code </p>
     *
     * @param requestCode - camera request is 200 or gallery request is 0
     * @param data        - the intent data from onActivityResult
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new AsyncTask runs for every successful result. resultCode is not passed on, so only
        // requestCode and data choose the path.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        ImageHandlerTask imageHandlerTask = new ImageHandlerTask(requestCode, data);
        imageHandlerTask.execute();
    }

    /**
     * <p> Resize, rotate and return a bitamp generated within the camera file </p>
     *
     * @return ImagePathBase64Pair object
     */
    public ImagePathBase64Pair prepareBitmapFromCamera() {
        // Reset first, so a missing camera file yields an empty non-null pair rather than the
        // previous result.
        imagePathBase64Pair = new ImagePathBase64Pair();
        try {
            // Only this fixed file name under getExternalFilesDir(null) is read on the camera
            // path. The intent data is not used.
            File file = getFile(null, "temp_image_asd.JPEG");

            if (file.exists()) {
                /* Rotating image so that it appears upright */
                imagePathBase64Pair = portraitImage(file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePathBase64Pair;
    }

    /**
     * <p> Resize, rotate and return a bitamp generated within the camera file </p>
     *
     * @return ImagePathBase64Pair object, or null on failure
     */
    private ImagePathBase64Pair portraitImage(String path) {
        // If the EXIF read fails, exif stays null and the orientation below counts as normal.
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Decodes the full image. RGB_565 uses 2 bytes per pixel instead of 4 and keeps no
            // alpha.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;

            Bitmap original = BitmapFactory.decodeFile(path, options);

            if (original != null) {
                int originalWidth = original.getWidth();
                int originalHeight = original.getHeight();
                int newWidth = originalWidth;
                int newHeight = originalHeight;
                // Scale down only when a side exceeds MAX_SIZE, keeping the aspect ratio
                if (originalWidth > MAX_SIZE || originalHeight > MAX_SIZE) {
                    if (originalWidth > originalHeight) {
                        // Multiplying before dividing keeps precision. For 4000x3000, height =
                        // 3000*750/4000 = 562 (truncated), width = 750.
                        newHeight = originalHeight * MAX_SIZE / originalWidth;
                        newWidth = MAX_SIZE;
                    } else {
                        // Portrait and square images land here. 3000x4000 becomes 562x750, and
                        // 1000x1000 becomes 750x750.
                        newWidth = originalWidth * MAX_SIZE / originalHeight;
                        newHeight = MAX_SIZE;
                    }
                }
                Bitmap resized = Bitmap.createScaledBitmap(original, newWidth, newHeight, true);

                // Orientation comes from the original file. A missing tag counts as normal.
                // Rotation is applied after resizing, so it works on the smaller bitmap.
                int orientation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) : ExifInterface.ORIENTATION_NORMAL;

                imagePathBase64Pair = new ImagePathBase64Pair();
                Bitmap rotatedBitmap = null;
                if (resized != null) {
                    // Only the three pure rotations are handled. Flip and transpose orientations
                    // fall to default and get a 0 degree rotation.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotatedBitmap = rotateBitmap(resized, 90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotatedBitmap = rotateBitmap(resized, 180);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotatedBitmap = rotateBitmap(resized, 270);
                            break;

                        case ExifInterface.ORIENTATION_NORMAL:

                        default:
                            rotatedBitmap = rotateBitmap(resized, 0);
                    }

                    imagePathBase64Pair.setImagePath(path);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] byteArray = null;
                    if (rotatedBitmap != null) {
                        // These same JPEG bytes are base64-encoded and written to the file below,
                        // whose name ends in .png.
                        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, baos);
                        byteArray = baos.toByteArray();
                        // Flag 0 is Base64.DEFAULT, which inserts line breaks into the output.
                        String base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        imagePathBase64Pair.setImageBase64(base64);
                        imagePathBase64Pair.setImageBitmap(rotatedBitmap);

                        // The millisecond timestamp keeps names apart. Two calls in the same
                        // millisecond produce the same name.
                        String time = "" + System.currentTimeMillis();
                        String audit_image_name = "pando_image" + time + "_" + ".png";
                        File file = getFile(null, audit_image_name);

                        file.createNewFile();

                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            fileOutputStream.write(byteArray);
                        } finally {
                            fileOutputStream.close();
                        }
                        imagePathBase64Pair.setImageBitmap(rotatedBitmap);


                        imagePathBase64Pair.setImagePath(file.getAbsolutePath());

                        // Also save a copy in the app folder
                        imageStorage(rotatedBitmap, audit_image_name);

                    } else {
                        CommonMethods.getToastMessage(activity, "Image cannot be loaded");
                    }
                } else {
                    CommonMethods.getToastMessage(activity, "Image cannot be loaded");
                }

            } else {
                CommonMethods.getToastMessage(activity, "Image cannot be loaded");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A null result makes onPostExecute skip the listener.
            return null;
        }
        return imagePathBase64Pair;
    }

    /**
     * <p> Rotate a bitmap </p>
     *
     * @param source     - the bitmap to rotate
     * @param iAngleInOP - the angle to rotate by
     * @return new rotated bitmap
     */
    private Bitmap rotateBitmap(Bitmap source, int iAngleInOP) {
        Matrix matrix = new Matrix();
        matrix.postRotate(iAngleInOP);
        // A 90 or 270 degree rotation swaps the sides, so 750x562 becomes 562x750.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * <p> Gets the file object that the image will be saved to </p>
     *
     * @param targetDirectory - the directory to store the file in
     * @param filename        - the file name including extension
     * @return the File object
     */
    private File getFile(File targetDirectory, String filename) {
        if (targetDirectory != null) {
            return new File(targetDirectory, filename);
        } else {
            // A null directory means the app-specific external files directory.
            return new File(activity.getExternalFilesDir(null), filename);
        }
    }

    /**
     * <p> Creates the file output stream and writes to the file </p>
     *
     * @param file   - the file to write to
     * @param bitmap - the bitmap to write from
     */
    private void outputStream(File file, Bitmap bitmap) {
        // Failures are printed and the partly written file is deleted.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * <p> Resize, rotate and return a bitamp pulled from the gallery </p>
     *
     * @param data - data obtained from the onActivityResult of the intent
     * @return ImagePathBase64Pair object
     */
    public ImagePathBase64Pair prepareBitmapFromGallery(Intent data) {
        Uri selectedImage = data.getData();
        imagePathBase64Pair = null;
        try {
            // The image is read through the content resolver, so a Uri from any provider works.
            // Any failure in this block, such as a Uri that cannot be opened, ends in the outer
            // catch and shows the no_memory_available message.
            InputStream in = activity.getContentResolver().openInputStream(selectedImage);

            Bitmap original = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;

            try {
                original = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            System.out.println("=====prepareBitmapFromGallery method==== : "+0);
            if (original != null) {

                int originalWidth = original.getWidth();
                int originalHeight = original.getHeight();
                int newWidth = originalWidth;
                int newHeight = originalHeight;
                // Scale down only when a side exceeds MAX_SIZE, keeping the aspect ratio
                if (originalWidth > MAX_SIZE || originalHeight > MAX_SIZE) {
                    if (originalWidth > originalHeight) {
                        newHeight = originalHeight * MAX_SIZE / originalWidth;
                        newWidth = MAX_SIZE;
                    } else {
                        newWidth = originalWidth * MAX_SIZE / originalHeight;
                        newHeight = MAX_SIZE;
                    }
                }
                // Filtering is off here, unlike the camera path. Gallery images get no EXIF
                // rotation.
                Bitmap finalBitmap = Bitmap.createScaledBitmap(original, newWidth, newHeight, false);

                String time = "" + System.currentTimeMillis();
                String audit_image_name = "pando_image" + time + "_" + ".png";
                File file = getFile(null, audit_image_name);

                if (finalBitmap != null) {
                    try {
                        // outputStream deletes the file when the write fails, so a missing
                        // file ends with no result.
                        outputStream(file, finalBitmap);
                        if (!file.exists()) {
                            return null;
                        }

                        imagePathBase64Pair = new ImagePathBase64Pair();
                        imagePathBase64Pair.setImageBitmap(finalBitmap);
                        imagePathBase64Pair.setImagePath(file.getAbsolutePath());

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, baos);
                        byte[] byteArray = baos.toByteArray();
                        String base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        imagePathBase64Pair.setImageBase64(base64);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // This runs on the background task's thread, so the toast is shown from the UI thread.
            ((Activity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonMethods.getToastMessage(activity, activity.getResources().getString(R.string.no_memory_available));
                }
            });
        }
        return imagePathBase64Pair;
    }

    /**
     * <p> Storing the bitmap in the designated app storage folder </p>
     *
     * @param bitmap           - the bitmap to store
     * @param audit_image_name - the name of the image to store
     */
    private void imageStorage(Bitmap bitmap, String audit_image_name) {
        try {
            // When external storage is mounted, the copy goes into a folder named after app_name
            // at its root. Otherwise it goes into a path named app_name inside the private
            // directory from getDir.
            Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
            File file1 = null;
            if (isSDPresent) {
                file1 = getFile(android.os.Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));

                if (!file1.exists()) {
                    file1.mkdirs();
                }
            } else {
                File folder = activity.getDir(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
                file1 = getFile(folder, activity.getString(R.string.app_name));
            }
            File file2 = getFile(file1, audit_image_name);
            // Re-encodes from the bitmap rather than reusing the bytes written earlier.
            outputStream(file2, bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p> Background async task for generating images </p>
     */

    private class ImageHandlerTask extends AsyncTask<Void, Void, ImagePathBase64Pair> {

        private int requestCode;
        private Intent data;
        private Dialog dialog;

        /**
         * <p> Constructor to create the image handler task </p>
         *
         * @param requestCode - pass requestCode along with data
         * @param data        - pass data along with requestCode
         */
        ImageHandlerTask(int requestCode, Intent data) {
            this.data = data;
            this.requestCode = requestCode;
        }

        /**
         * <p> Doesnt do much, just creates a loading dialog </p>
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before background work starts. onPostExecute dismisses it whether or not a
            // result was produced.
            dialog = CommonMethods.getProgressDialog(activity, activity.getResources().getString(R.string.loading_text));
        }

        /**
         * <p> Generates the image object if data exists for
         * the request code given </p>
         *
         * @param params - void
         * @return ImagePathBase64Pair - the object holding bitmap, base64 and image path
         */
        @Override
        protected ImagePathBase64Pair doInBackground(Void... params) {
            // 200 selects the camera path and 0 the gallery path. Any other code, or a gallery
            // result with null data, returns the field's current value unchanged.
            if (requestCode == 200) {
                imagePathBase64Pair = prepareBitmapFromCamera();
            } else if (requestCode == 0) {
                if (data != null) {
                    imagePathBase64Pair = prepareBitmapFromGallery(data);
                    System.out.println("=====prepareBitmapFromGallery in ImageHandler==== : "+data);
                }
            }
            return imagePathBase64Pair;
        }

        /**
         * <p> Notifies implementing classes of the selected image object </p>
         *
         * @param imagePathBase64Pair - the object holding bitmap, base64 and image path
         */
        @Override
        protected void onPostExecute(ImagePathBase64Pair imagePathBase64Pair) {

            super.onPostExecute(imagePathBase64Pair);

            // The listener is skipped on null, but the dialog below is still dismissed.
            if (imagePathBase64Pair != null) {

                onImageSelectedListener.onImageSelected(imagePathBase64Pair);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}

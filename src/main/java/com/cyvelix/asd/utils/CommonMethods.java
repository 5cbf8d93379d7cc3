/*
 * Static helpers used across the app's screens: custom toasts, snackbars, timed pop-ups and a
 * progress dialog, plus string, date, image and unit conversions and checks on network, location
 * and automatic date/time settings. Three methods move the performance figures held in a
 * YearSingleton and a MonthSingleton between memory and the database through PerformanceDAO.
 * insertIntoDB first calls deleteRecords to clear every category, then writes each category once
 * under the year key and once under the month key, and loadDataBase reads the same categories
 * back. The category strings must therefore stay identical across those three methods. Elsewhere,
 * dateErrorDialog builds on the two automatic-setting checks, and imagePathTOBase64 chains the
 * path-to-bitmap and bitmap-to-Base64 helpers.
 */
package com.cyvelix.asd.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.PerformanceDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ActivityVillageDTO;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.CropDTO;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.PlanDTO;
import com.cyvelix.asd.dto.VillageDTO;
import com.cyvelix.asd.widgets.WidgetTypes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.TimeZone;

/**
 * Every method is static, so callers use the class name without creating an instance. fullPopUp
 * and getToast create a Handler with no arguments, which binds it to the calling thread's Looper,
 * so they must run on a thread that has one, such as the main thread.
 */
public class CommonMethods {

    /**
     * Log tag used by getLog; each message is written at INFO level after a row of equals signs,
     * which makes the lines easy to filter in logcat.
     */
    private static final String APP_NAME = "==ASD==";

    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();

    /**
     * To display the log message with app name
     *
     * @param msg message to log
     */

    public static void getLog(String msg) {
        Log.i(APP_NAME, "==============" + msg);
    }

    /**
     * Inflates the custom_toast layout, puts msg into its toastTV text view and centres the toast
     * on screen. No duration is set, so the Toast default (short) applies; getToast is the variant
     * that controls how long it stays.
     */
    public static void getToastMessage(Context context, String msg) {
        LayoutInflater inflater_emp = LayoutInflater.from(context);
        View layout_empty = inflater_emp.inflate(R.layout.custom_toast, null);
        TextView toast_text_view = layout_empty.findViewById(R.id.toastTV);
        toast_text_view.setText(msg);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout_empty);
        toast.show();

    }


    /**
     * Shows a full-width, untitled dialog with two lines of text that closes itself after 6000 ms.
     * The action is compared ignoring case and must not be null. Only "Submitted" and "synced"
     * load an animated drawable into success_failure_IV; every other value, including the named
     * ones with empty branches, leaves the image view as the layout defines it.
     */
    public static void fullPopUp(Context context, String text, String text1, String action) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.full_size_popups_layout);
        // Stretches the dialog window to the full screen width while the height follows the
        // content; without this the window keeps the theme's narrower dialog width.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView popUpTV = dialog.findViewById(R.id.popup_TV);
        TextView popUpTV1 = dialog.findViewById(R.id.popup_TV1);
        final ImageView status = dialog.findViewById(R.id.success_failure_IV);
        popUpTV.setText(text);
        popUpTV1.setText(text1);
        if (action.equalsIgnoreCase("Started")) {
            // no animation
        } else if (action.equalsIgnoreCase("Stopped")) {
            // no animation
        } else if (action.equalsIgnoreCase("Submitted")) {
            // Glide loads the drawable asynchronously for the given context, scales it to fit
            // within 600 by 500 pixels, and fitCenter keeps the aspect ratio inside the image
            // view.
            Glide.with(context)
                    .load(R.drawable.submit_gif)
                    .fitCenter()
                    .override(600, 500)
                    .into(status);
        } else if (action.equalsIgnoreCase("activity_planned")) {
            // no animation
        } else if (action.equalsIgnoreCase("synced")) {
            Glide.with(context)
                    .load(R.drawable.syncing_new)
                    .fitCenter()
                    .override(600, 500)
                    .into(status);
        }
        dialog.show();

        // The dismiss is posted to the calling thread's Looper. If the dialog's window is gone by
        // then, for example because the activity has finished, dismiss can throw, and the catch
        // keeps that from ending the app.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 6000);
    }

    /**
     * Long-duration snackbar; Snackbar.make walks up from layout to find a suitable parent to
     * attach to, so any view inside the screen works.
     */
    public static void getSnackMessage(View layout, String msg) {
        Snackbar snackbar = Snackbar.make(layout, msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Long snackbar with an action button labelled btn_txt; the Snackbar closes itself when the
     * button is tapped.
     */
    public static void getSnackMessage_withRETRY(View layout, String msg, String btn_txt) {
        Snackbar.make(layout, msg,
                Snackbar.LENGTH_LONG)
                .setAction(btn_txt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();

    }

    /**
     * Shows msg with the same long duration and behaviour as getSnackMessage.
     */
    public static void getSnackMessage_withTWO(View layout, String msg) {

        Snackbar snackbar = Snackbar.make(layout, msg, Snackbar.LENGTH_LONG);
        snackbar.show();

    }

    /**
     * True only when there is an active network and it reports itself connected. No active
     * network, as in airplane mode, gives null and therefore false. A connected network does not
     * prove the internet is reachable.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the dialog already showing, so the caller owns it and must call dismiss. Because it
     * is not cancelable, neither the back button nor a tap outside can close it. The window
     * background is made transparent so only the progess_dialog layout is visible.
     */
    public static Dialog getProgressDialog(Context context, String message) {
        Dialog alertDialog = new Dialog(context);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature has to run before setContentView; the window rejects feature
        // requests once content has been added.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.progess_dialog);
        alertDialog.setCancelable(false);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Same centred custom toast as getToastMessage, but it is also cancelled after a delay read
     * from the "Toast time" preference in seconds.
     */
    public static void getToast(Context context, String msg) {
        float toast_time = PreferenceConnector.readFloat(context, "Toast time", 100.5f);
        LayoutInflater inflater_emp = LayoutInflater.from(context);
        View layout_empty = inflater_emp.inflate(R.layout.custom_toast, null);
        TextView toast_text_view = layout_empty.findViewById(R.id.toastTV);
        toast_text_view.setText(msg);

        final Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout_empty);

        toast.show();

        // The float is multiplied by 1000 and cast to long: with no stored value the default 100.5
        // gives 100500 ms, and a stored 2.5 gives 2500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, (long) (toast_time * 1000));

    }

    /**
     * Asks the package manager for the application info of the Google Maps package. The lookup
     * throws NameNotFoundException when that package is not visible on the device, and that case
     * maps to false.
     */
    public static boolean isGoogleMapsInstalled(AppCompatActivity activity) {
        try {
            activity.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Decodes Base64 text with default flags, which tolerate line breaks, into bytes and then into
     * a Bitmap. Invalid Base64 makes Base64.decode throw IllegalArgumentException, which is not
     * caught here. Bytes that do not form an image give a null Bitmap.
     */
    public static Bitmap base64ToImageConvert(String code) {
        byte[] decodedString = Base64.decode(code, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }

    /**
     * The keyboard belongs to a window, so its token is taken from the focused view; flag 0 adds
     * no extra conditions on hiding.
     */
    public static void hideSoftKeyboard(AppCompatActivity activity) {
        // Only when a view has focus
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True only for non-null text that holds something besides whitespace and is not the word
     * "null" in any case. The "null" check uses the untrimmed value: "NULL" and "   " fail, while
     * " null " passes because of its spaces.
     */
    public static boolean stringValidation(String value) {
        return value != null && !value.trim().equalsIgnoreCase("") && !value.equalsIgnoreCase("null");
    }

    /**
     * Applies the stringValidation rules and also rejects the exact text "--"; a padded " -- "
     * still passes because that check is not trimmed.
     */
    public static boolean stringValidation_with_underscore(String value) {
        return value != null && !value.trim().equalsIgnoreCase("") && !value.equalsIgnoreCase("null") && !value.equalsIgnoreCase("--");
    }


    /**
     * Takes the current device clock time as text through getCurrentDate, which uses
     * simple_date_time_format. It parses that text back with reverse_date_format and returns epoch
     * milliseconds. How much of the time of day survives depends on how the two format resources
     * line up. Empty text or any parse failure leaves the result at 0.
     */
    public static long networkTime(AppCompatActivity activity) {
        String date = getCurrentDate(activity);
        SimpleDateFormat formatter = new SimpleDateFormat(activity.getResources().getString(R.string.reverse_date_format));
        System.out.println("=====formatter : " + formatter);
        long timeInMilliseconds = 0;
        Date mDate;
        try {
            if (!date.equalsIgnoreCase("")) {
                mDate = formatter.parse(date);
                timeInMilliseconds = mDate.getTime();
                System.out.println("=====timeInMilliseconds : " + timeInMilliseconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }


    /**
     * Formats an epoch-millisecond value with the given SimpleDateFormat pattern in the device's
     * default time zone and locale. An invalid pattern throws IllegalArgumentException to the
     * caller.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Current device time formatted with simple_date_time_format; networkTime parses this string
     * back into milliseconds.
     */
    public static String getCurrentDate(AppCompatActivity activity) {
        Calendar calender = Calendar.getInstance();
        String date = getDate(calender.getTimeInMillis(), activity.getString(R.string.simple_date_time_format));
        return date;
    }


    /**
     * Sets a ListView's height to the sum of all its row heights plus dividers, so the list shows
     * every row at once, for example inside a scrolling parent. An adapter added or changed later
     * needs another call, because the height is fixed at the value computed here.
     */
    public static void getListViewSize(ListView myListView) {
        try {
            ListAdapter myListAdapter = myListView.getAdapter();
            if (myListAdapter == null) {
                //nothing to measure
                return;
            }
            //set listAdapter in loop for getting final size
            int totalHeight = 0;
            // Each row is built fresh from the adapter with no recycled view. measure(0, 0) passes
            // an UNSPECIFIED spec in both directions, so rows report their natural height rather
            // than one limited by the list width; wrapped text can therefore come out shorter than
            // it is on screen.
            for (int size = 0; size < myListAdapter.getCount(); size++) {
                View listItem = myListAdapter.getView(size, null, myListView);
                if (listItem != null) {
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
            //setting listview height to fit all items
            if (myListView != null) {
                ViewGroup.LayoutParams params = myListView.getLayoutParams();
                // Dividers sit only between rows, hence count minus one, floored at zero for an
                // empty adapter. Example: three rows of 100 px with a 2 px divider give 300 + 2 ×
                // 2 = 304 px.
                params.height = totalHeight + (myListView.getDividerHeight() * Math.max(0, myListAdapter.getCount() - 1));
                myListView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file does not exist, when its contents cannot be decoded as an image,
     * or when path is null, since new File(null) throws and the catch swallows it.
     */
    public static Bitmap imagePathTOBitmapConverstion(String path) {
        // Getting the bitmap from image path
        Bitmap bitmap = null;
        try {
            File imgFile = new File(path);
            if (imgFile.exists()) {
                bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns a new list of the distinct strings. The HashSet drops repeats but also discards the
     * input order, so ["b", "a", "b"] comes back as two elements in no guaranteed order. A null
     * input makes the HashSet constructor throw, which is caught, and the method then returns
     * null.
     */
    public static ArrayList<String> removeDuplicate(ArrayList<String> arrayList) {
        // Add the all values of arrayList to the HashSet
        // which won't allow duplicate values
        ArrayList<String> listWithoutDuplicates = null;
        try {
            HashSet<String> hashSet = new HashSet<String>(arrayList);
            // Store the all values of the set to listWithoutDuplicates
            listWithoutDuplicates = new ArrayList<String>(hashSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listWithoutDuplicates;
    }

    /**
     * Compresses the bitmap as JPEG at quality 50 and returns it as Base64 text with default
     * flags, which insert line breaks into longer output. If bitmap is null the compress call
     * throws, the catch leaves the byte array empty, and that empty array is encoded instead of
     * raising an error.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        byte[] b = new byte[0];
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            b = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Runs three clean-up steps in order: PendingCardDAO.deleteSyncedRecord, removal of the named
     * file from the app's internal files directory, then StartStopDAO.deleteRecord. An exception
     * in any step is caught and skips every step after it.
     */
    public static void deleteData(AppCompatActivity activity, String filename) {
        try {
            PendingCardDAO.getInstance().deleteSyncedRecord(DatabaseContext.getDBObject(1));
            File dir = activity.getFilesDir();
            File file = new File(dir, filename);
            // File.delete's boolean result is ignored, so a file that cannot be removed does not
            // stop the start/stop record from being deleted.
            if (file.exists())
                file.delete();
            StartStopDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses dateStr with reverse_date_format, reformats it with day_date_format and splits the
     * result on "/", giving one array element per slash-separated field. Only ParseException is
     * caught, and it yields an empty array; a null dateStr throws to the caller.
     */
    public static String[] getDate(Context context, String dateStr) {
        String[] datesArray = new String[0];
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(context.getResources().getString(R.string.reverse_date_format));
            Date date = sdf.parse(dateStr);
            datesArray = new SimpleDateFormat(context.getResources().getString(R.string.day_date_format)).format(date).split("\\/");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datesArray;
    }

    /**
     * Same approach with fixed patterns: the input must be day/month/year digits. The output has
     * three strings: the weekday abbreviation, the two-digit day of the month and the month
     * abbreviation, named in the device's default locale. SimpleDateFormat is lenient by default,
     * so day 31 in a 30-day month rolls over to the next month instead of failing.
     */
    public static String[] getDateForBuild(String dateStr) {
        String[] datesArray = new String[0];
        try {
            String pattern = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = sdf.parse(dateStr);
            datesArray = new SimpleDateFormat("EEE/dd/MMM").format(date).split("\\/");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datesArray;
    }

    /**
     * Returns the Settings.Secure.LOCATION_MODE value, or -1 when the setting cannot be read.
     * Callers can tell that case apart because every real mode value is non-negative.
     */
    public static int getLocationMode(Context context) {
        int method = -1;
        try {
            method = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return method;
    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel: 16 dp at density 2.0
     * gives 32 px, and 15 dp at density 1.5 gives 22.5, which rounds to 23.
     */
    public static int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    /**
     * Inverse of dpToPx. Adding 0.5 before the int cast rounds to the nearest value for positive
     * input: 45 px at density 2.0 gives 22.5 + 0.5 = 23 dp. The cast truncates toward zero, so
     * negative input rounds differently: -45 px gives -22.
     */
    public static int pxToDp(int px, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dp = (int) ((px / displayMetrics.density) + 0.5f);
        return dp;
    }


    /************************************* outstart Singleton data delete and save to db **********************************/
    public static void loadDataBase(PerformanceDAO performanceDAO, YearSingleton singleton, MonthSingleton singleton2, String monthDate, String date) {
        // * * * * * * * * * * * * * * * * * *  * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * ** * *
        //graph
        float[] yearDistance = performanceDAO.getDistanceRecords(DatabaseContext.getDBObject(1), date, "distance");
        // Together with the line above, this shows the pattern for the whole method. Each category
        // is read through DatabaseContext.getDBObject(1) twice: rows under date go to the year
        // holder (singleton) and rows under monthDate go to the month holder (singleton2). The
        // category strings select which stored rows come back, so they must match the ones
        // insertIntoDB writes and deleteRecords clears. Whatever the DAO returns is passed
        // straight to the holder's setter.
        float[] monthDistance = performanceDAO.getDistanceRecords(DatabaseContext.getDBObject(1), monthDate, "distance");
        singleton.setDistanceArray(yearDistance);
        singleton2.setDistanceArray(monthDistance);

        //graph
        float[] yearTotalCampaign = performanceDAO.getDistanceRecords(DatabaseContext.getDBObject(1), date, "total_campaigns");
        float[] monthTotalCampaign = performanceDAO.getDistanceRecords(DatabaseContext.getDBObject(1), monthDate, "total_campaigns");
        singleton.setTotalCampaigns(yearTotalCampaign);
        singleton2.setTotalCampaigns(monthTotalCampaign);

        //Arraylist for total building
        ArrayList<CropDTO> allCrop = performanceDAO.getAllRecords(DatabaseContext.getDBObject(1), date);
        ArrayList<CropDTO> allCrop1 = performanceDAO.getAllRecords(DatabaseContext.getDBObject(1), monthDate);
        singleton.setAllCrops(allCrop);
        singleton2.setAllCrops(allCrop1);

        //graph
        float[] FgmList = performanceDAO.getDistanceRecords(DatabaseContext.getDBObject(1), date, "fgm_campaigns");
        // The four campaign series fgm, fhv, mc and demo are all read for both keys before any
        // setter runs; only the category string tells them apart.
        float[] FhvList = performanceDAO.getDistanceRecords(DatabaseContext.getDBObject(1), date, "fhv_campaigns");
        float[] McList = performanceDAO.getDistanceRecords(DatabaseContext.getDBObject(1), date, "mc_campaigns");
        float[] DemoList = performanceDAO.getDistanceRecords(DatabaseContext.getDBObject(1), date, "demo_campaigns");
        float[] FgmList1 = performanceDAO.getDistanceRecords(DatabaseContext.getDBObject(1), monthDate, "fgm_campaigns");
        float[] FhvList1 = performanceDAO.getDistanceRecords(DatabaseContext.getDBObject(1), monthDate, "fhv_campaigns");
        float[] McList1 = performanceDAO.getDistanceRecords(DatabaseContext.getDBObject(1), monthDate, "mc_campaigns");
        float[] DemoList1 = performanceDAO.getDistanceRecords(DatabaseContext.getDBObject(1), monthDate, "demo_campaigns");

        singleton.setFgmCampaigns(FgmList);
        singleton.setFhvCampaigns(FhvList);
        singleton.setMcCampaigns(McList);
        singleton.setDemoCampaigns(DemoList);

        singleton2.setFgmCampaigns(FgmList1);
        singleton2.setFhvCampaigns(FhvList1);
        singleton2.setMcCampaigns(McList1);
        singleton2.setDemoCampaigns(DemoList1);

        //crop contributionModel
        ArrayList<CropProductDTO> cropList = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), date, "fgm_crops");
        ArrayList<CropProductDTO> cropList1 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), monthDate, "fgm_crops");
        ArrayList<CropProductDTO> cropList2 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), date, "fhv_crops");
        ArrayList<CropProductDTO> cropList3 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), monthDate, "fhv_crops");
        ArrayList<CropProductDTO> cropList4 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), date, "mc_crops");
        ArrayList<CropProductDTO> cropList5 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), monthDate, "mc_crops");
        ArrayList<CropProductDTO> cropList6 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), date, "demo_crops");
        ArrayList<CropProductDTO> cropList7 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), monthDate, "demo_crops");

        //* * * * * * * * * * * * * * * * * *  * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * ** * *
        //product contributionModel
        ArrayList<CropProductDTO> productList = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), date, "fgm_products");
        ArrayList<CropProductDTO> productList1 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), monthDate, "fgm_products");
        ArrayList<CropProductDTO> productList2 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), date, "fhv_products");
        ArrayList<CropProductDTO> productList3 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), monthDate, "fhv_products");
        ArrayList<CropProductDTO> productList4 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), date, "mc_products");
        ArrayList<CropProductDTO> productList5 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), monthDate, "mc_products");
        ArrayList<CropProductDTO> productList6 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), date, "demo_products");
        ArrayList<CropProductDTO> productList7 = performanceDAO.getCropsProductsRecords(DatabaseContext.getDBObject(1), monthDate, "demo_products");


        // Even-numbered lists (cropList, cropList2, cropList4, cropList6) were read with the date
        // key and go to singleton. Odd-numbered ones were read with monthDate and go to
        // singleton2. Swapping a pair would put month rows into the year holder.
        singleton.setFgmCropsList(cropList);
        singleton2.setFgmCropsList(cropList1);
        singleton.setFhvCropsList(cropList2);
        singleton2.setFhvCropsList(cropList3);
        singleton.setMcCropsList(cropList4);
        singleton2.setMcCropsList(cropList5);
        singleton.setDemoCropsList(cropList6);
        singleton2.setDemoCropsList(cropList7);


        singleton.setFgmProductsList(productList);
        singleton2.setFgmProductsList(productList1);
        singleton.setFhvProductsList(productList2);
        singleton2.setFhvProductsList(productList3);
        singleton.setMcProductsList(productList4);
        singleton2.setMcProductsList(productList5);
        singleton.setDemoProductsList(productList6);
        singleton2.setDemoProductsList(productList7);

        //Building Reach
        ArrayList<ActivityVillageDTO> build = performanceDAO.getActivityVillagesRecords(DatabaseContext.getDBObject(1), date);
        ArrayList<ActivityVillageDTO> build1 = performanceDAO.getActivityVillagesRecords(DatabaseContext.getDBObject(1), monthDate);
        singleton.setActivityVillages(build);
        singleton2.setActivityVillages(build1);

        // * * * * * * * * * * * * * * * * * *  * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * ** * *
        //village crops and products
        ArrayList<VillageDTO> villageCrops = performanceDAO.getVillagesRecords(DatabaseContext.getDBObject(1), date, "village_crops");
        ArrayList<VillageDTO> villageCrops1 = performanceDAO.getVillagesRecords(DatabaseContext.getDBObject(1), monthDate, "village_crops");
        ArrayList<VillageDTO> villageProducts = performanceDAO.getVillagesRecords(DatabaseContext.getDBObject(1), date, "village_products");
        ArrayList<VillageDTO> villageProducts1 = performanceDAO.getVillagesRecords(DatabaseContext.getDBObject(1), monthDate, "village_products");
        singleton.setVillageCropList(villageCrops);
        singleton.setVillageProductList(villageProducts);
        singleton2.setVillageCropList(villageCrops1);
        singleton2.setVillageProductList(villageProducts1);

        // * * * * * * * * * * * * * * * * * *  * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * ** * *
        //plan summery
        ArrayList<PlanDTO> planList = performanceDAO.getPlanSummaryRecords(DatabaseContext.getDBObject(1), date);
        ArrayList<PlanDTO> planList1 = performanceDAO.getPlanSummaryRecords(DatabaseContext.getDBObject(1), monthDate);
        singleton.setPlanList(planList);
        singleton2.setPlanList(planList1);
    }

    /**
     * Saves both holders' current data through DatabaseContext.getDBObject(0). deleteRecords takes
     * no date and runs once before any insert for either key. After that, each category is written
     * from singleton under date and from singleton2 under monthDate, in the same category order
     * that loadDataBase reads them.
     */
    public static void insertIntoDB(PerformanceDAO performanceDAO, YearSingleton singleton, MonthSingleton singleton2, String monthDate, String date) {

        deleteRecords(performanceDAO); //clear old rows before inserting

        //graph
        performanceDAO.insertDistanceRecords(DatabaseContext.getDBObject(0), singleton.getDistanceArray(), date, "distance");
        performanceDAO.insertDistanceRecords(DatabaseContext.getDBObject(0), singleton2.getDistanceArray(), monthDate, "distance");

        performanceDAO.insertDistanceRecords(DatabaseContext.getDBObject(0), singleton.getTotalCampaigns(), date, "total_campaigns");
        performanceDAO.insertDistanceRecords(DatabaseContext.getDBObject(0), singleton2.getTotalCampaigns(), monthDate, "total_campaigns");

        performanceDAO.insertAllRecords(DatabaseContext.getDBObject(0), singleton.getAllCrops(), date);
        performanceDAO.insertAllRecords(DatabaseContext.getDBObject(0), singleton2.getAllCrops(), monthDate);

        // The campaign series reuse insertDistanceRecords, the same method used for distance and
        // total_campaigns; only the category string passed in separates them when loadDataBase
        // reads them back.
        performanceDAO.insertDistanceRecords(DatabaseContext.getDBObject(0), singleton.getFgmCampaigns(), date, "fgm_campaigns");
        performanceDAO.insertDistanceRecords(DatabaseContext.getDBObject(0), singleton2.getFgmCampaigns(), monthDate, "fgm_campaigns");
        performanceDAO.insertDistanceRecords(DatabaseContext.getDBObject(0), singleton.getFhvCampaigns(), date, "fhv_campaigns");
        performanceDAO.insertDistanceRecords(DatabaseContext.getDBObject(0), singleton2.getFhvCampaigns(), monthDate, "fhv_campaigns");
        performanceDAO.insertDistanceRecords(DatabaseContext.getDBObject(0), singleton.getMcCampaigns(), date, "mc_campaigns");
        performanceDAO.insertDistanceRecords(DatabaseContext.getDBObject(0), singleton2.getMcCampaigns(), monthDate, "mc_campaigns");
        performanceDAO.insertDistanceRecords(DatabaseContext.getDBObject(0), singleton.getDemoCampaigns(), date, "demo_campaigns");
        performanceDAO.insertDistanceRecords(DatabaseContext.getDBObject(0), singleton2.getDemoCampaigns(), monthDate, "demo_campaigns");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton.getFgmCropsList(), date, "fgm_crops");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton2.getFgmCropsList(), monthDate, "fgm_crops");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton.getFhvCropsList(), date, "fhv_crops");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton2.getFhvCropsList(), monthDate, "fhv_crops");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton.getMcCropsList(), date, "mc_crops");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton2.getMcCropsList(), monthDate, "mc_crops");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton.getDemoCropsList(), date, "demo_crops");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton2.getDemoCropsList(), monthDate, "demo_crops");


        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton.getFgmProductsList(), date, "fgm_products");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton2.getFgmProductsList(), monthDate, "fgm_products");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton.getFhvProductsList(), date, "fhv_products");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton2.getFhvProductsList(), monthDate, "fhv_products");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton.getMcProductsList(), date, "mc_products");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton2.getMcProductsList(), monthDate, "mc_products");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton.getDemoProductsList(), date, "demo_products");
        performanceDAO.insertCropsProductsRecords(DatabaseContext.getDBObject(0), singleton2.getDemoProductsList(), monthDate, "demo_products");


        performanceDAO.insertActivityVillagesRecords(DatabaseContext.getDBObject(0), singleton.getActivityVillages(), date);
        performanceDAO.insertActivityVillagesRecords(DatabaseContext.getDBObject(0), singleton2.getActivityVillages(), monthDate);

        //* * * * * * * * * * * * * * * * * *  * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * ** * *
        performanceDAO.insertVillageRecords(DatabaseContext.getDBObject(0), singleton.getVillageCropList(), date, "village_crops");
        performanceDAO.insertVillageRecords(DatabaseContext.getDBObject(0), singleton2.getVillageCropList(), monthDate, "village_crops");
        performanceDAO.insertVillageRecords(DatabaseContext.getDBObject(0), singleton.getVillageProductList(), date, "village_products");
        performanceDAO.insertVillageRecords(DatabaseContext.getDBObject(0), singleton2.getVillageProductList(), monthDate, "village_products");

        // * * * * * * * * * * * * * * * * * *  * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * ** * *
        //plan summery
        performanceDAO.insertPlanSummaryRecords(DatabaseContext.getDBObject(0), singleton.getPlanList(), date);
        performanceDAO.insertPlanSummaryRecords(DatabaseContext.getDBObject(0), singleton2.getPlanList(), monthDate);
    }


    /**
     * Clears every category that insertIntoDB writes, through DatabaseContext.getDBObject(0). A
     * category added to insertIntoDB and loadDataBase needs a matching delete here, or its old
     * rows are not cleared before the next save.
     */
    public static void deleteRecords(PerformanceDAO performanceDAO) {
        performanceDAO.deleteDistanceRecord(DatabaseContext.getDBObject(0), "distance");
        performanceDAO.deleteDistanceRecord(DatabaseContext.getDBObject(0), "total_campaigns");
        performanceDAO.deleteAllRecords(DatabaseContext.getDBObject(0));
        performanceDAO.deleteDistanceRecord(DatabaseContext.getDBObject(0), "fgm_campaigns");
        performanceDAO.deleteDistanceRecord(DatabaseContext.getDBObject(0), "fhv_campaigns");
        performanceDAO.deleteDistanceRecord(DatabaseContext.getDBObject(0), "mc_campaigns");
        performanceDAO.deleteDistanceRecord(DatabaseContext.getDBObject(0), "demo_campaigns");
        //crops
        performanceDAO.deleteCropsProductsRecords(DatabaseContext.getDBObject(0), "fgm_crops");
        performanceDAO.deleteCropsProductsRecords(DatabaseContext.getDBObject(0), "fhv_crops");
        performanceDAO.deleteCropsProductsRecords(DatabaseContext.getDBObject(0), "mc_crops");
        performanceDAO.deleteCropsProductsRecords(DatabaseContext.getDBObject(0), "demo_crops");
        //products
        performanceDAO.deleteCropsProductsRecords(DatabaseContext.getDBObject(0), "fgm_products");
        performanceDAO.deleteCropsProductsRecords(DatabaseContext.getDBObject(0), "fhv_products");
        performanceDAO.deleteCropsProductsRecords(DatabaseContext.getDBObject(0), "mc_products");
        performanceDAO.deleteCropsProductsRecords(DatabaseContext.getDBObject(0), "demo_products");


        performanceDAO.deleteActivityVillageRecords(DatabaseContext.getDBObject(0));


        performanceDAO.deleteVillagesRecords(DatabaseContext.getDBObject(0), "village_crops");
        performanceDAO.deleteVillagesRecords(DatabaseContext.getDBObject(0), "village_products");
        performanceDAO.deletePlanSummaryRecords(DatabaseContext.getDBObject(0));

    }
    /************************************* out end Singleton data delete and save to db **********************************/

     public static String setPreviousData(int position, CardDto cardDTO) {
        // Returns the CardDto field for a position index: 0 date, 1 activity type, 2 village, 3
        // crop, 4 product, 5 hybrid name, 6 channel partner name, 7 FAQ name. A null or empty
        // field, or any position outside 0 to 7, gives "". Example: position 3 with crop "Maize"
        // returns "Maize". A field holding only spaces is returned as it is, because the check is
        // only for the empty string.
        String previousList = "";
        switch (position) {
            case 0:
                if (cardDTO.getDate() != null) {
                    if (!cardDTO.getDate().equalsIgnoreCase("")) {
                        previousList = cardDTO.getDate();
                    }
                }
                break;
            case 1:
                if (cardDTO.getActivityType() != null) {
                    if (!cardDTO.getActivityType().equalsIgnoreCase("")) {
                        previousList = cardDTO.getActivityType();
                    }
                }
                break;
            case 2:
                if (cardDTO.getVillage() != null) {
                    if (!cardDTO.getVillage().equalsIgnoreCase("")) {
                        previousList = cardDTO.getVillage();
                    }
                }
                break;
            case 3:
                if (cardDTO.getCrop() != null) {
                    if (!cardDTO.getCrop().equalsIgnoreCase("")) {
                        previousList = cardDTO.getCrop();
                        System.out.println("================crop name : " + previousList);
                    }


                }
                break;
            case 4:
                if (cardDTO.getProduct() != null) {
                    if (!cardDTO.getProduct().equalsIgnoreCase("")) {
                        previousList = cardDTO.getProduct();
                        System.out.println("================product name : " + previousList);
                    }
                }
                break;
            case 5:
                if (cardDTO.getHybridName() != null) {
                    if (!cardDTO.getHybridName().equalsIgnoreCase("")) {
                        previousList = cardDTO.getHybridName();
                    }
                }
                break;
            case 6:
                if (cardDTO.getChannelPartnerName() != null) {
                    if (!cardDTO.getChannelPartnerName().equalsIgnoreCase("")) {
                        previousList = cardDTO.getChannelPartnerName();
                    }
                }
                break;
            case 7:
                if (cardDTO.getFaqName() != null) {
                    if (!cardDTO.getFaqName().equalsIgnoreCase("")) {
                        previousList = cardDTO.getFaqName();
                    }
                }
                break;
        }
        return previousList;
    }

    /**
     * Parses both strings as doubles, so a null or non-numeric string throws NullPointerException
     * or NumberFormatException to the caller. LatLng itself clamps latitude to -90..90 and wraps
     * longitude into the -180..180 range.
     */
    public static LatLng getLatLng(String latitude, String longitude) {
        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        return latLng;
    }

    /**
     * Index of the first element that equals value, so case matters, or -1 when it is absent; a
     * null list throws.
     */
    public static int getSelectPostion(ArrayList<String> list, String value) {
        return list.indexOf(value);
    }


    /**
     * True when value is exactly the name() of one of the WidgetTypes constants. Matching is
     * case-sensitive, and null gives false because equals(null) is false.
     */
    public static boolean havingEnum(String value) {
        for (WidgetTypes widgetTypes : WidgetTypes.values()) {
            if (widgetTypes.name().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" when filePath fails stringValidation; otherwise the file is loaded as a bitmap
     * and encoded. A missing or unreadable file gives a null bitmap, which bitmapToBase64 turns
     * into the encoding of an empty byte array rather than an error.
     */
    public static String imagePathTOBase64(String filePath) {
        String imageType = "";
        // Getting the base64 string of the image at the path
        try {
            if (stringValidation(filePath)) {
                imageType = bitmapToBase64(CommonMethods.imagePathTOBitmapConverstion(filePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageType;
    }

    /**
     * Shows the networkTimeoutError text in the centred custom toast only when the Volley error is
     * a TimeoutError. Every other error type, and null, passes without any message.
     */
    public static void displayErrorToast(VolleyError volleyError, Context context) {
        if (volleyError instanceof TimeoutError) {
            ArrayList<String> errorList = new ArrayList<>();
            getToastMessage(context, context.getResources().getString(R.string.networkTimeoutError));
        }
    }

    /**
     * Returns 1 when automatic date and time is on and 0 otherwise. From API 17 the flag is read
     * from Settings.Global, and on earlier versions from Settings.System. A missing setting throws
     * SettingNotFoundException, which is caught and also reported as 0, so callers cannot tell
     * "off" from "unreadable".
     */
    public static int AutomaticDateTimeStatus(AppCompatActivity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AUTO_TIME) == 1) {
                    Log.i("===API17==", "===Auto Time Enabled");
                    return 1;
                } else {
                    Log.i("===API17==", "===Auto Time Disabled");
                    return 0;
                }
            } else {
                if (Settings.System.getInt(activity.getContentResolver(), Settings.System.AUTO_TIME) == 1) {
                    Log.i("===API below 17==", "===Auto Time Enabled");
                    return 1;
                } else {
                    Log.i("===API below 17==", "===Auto Time Disabled");
                    return 0;
                }
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Same shape as AutomaticDateTimeStatus, for the automatic time zone flag: 1 when on, 0 when
     * off or unreadable.
     */
    public static int AutomaticTimeZoneStatus(AppCompatActivity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AUTO_TIME_ZONE) == 1) {
                    Log.i("===API17==", "===Auto Timezone Enabled");
                    return 1;
                } else {
                    Log.i("===API17==", "===Auto Timezone Disabled");
                    return 0;
                }
            } else {
                if (Settings.System.getInt(activity.getContentResolver(), Settings.System.AUTO_TIME_ZONE) == 1) {
                    Log.i("===API below 17==", "===Auto Timezone Enabled");
                    return 1;
                } else {
                    Log.i("===API below 17==", "===Auto Timezone Disabled");
                    return 0;
                }
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns null when both automatic date/time and automatic time zone are on, so callers must
     * check for null before using the result. Otherwise it shows and returns an alert whose
     * message names what is off.
     */
    public static AlertDialog dateErrorDialog(AppCompatActivity activity) {
        String errorString = "";
        ArrayList<String> errorList = new ArrayList<>();

        int dateStatus = AutomaticDateTimeStatus(activity);
        int timeZoneStatus = AutomaticTimeZoneStatus(activity);
        TimeZone zone = TimeZone.getDefault();
        if (dateStatus == 1 && timeZoneStatus == 1) {
            return null;
        }
        // Both statuses are only ever 0 or 1, so after the early return these three branches cover
        // every remaining case: both off, only date/time off, or only the time zone off.
        if (dateStatus == 0 && timeZoneStatus == 0) {
            errorString = activity.getString(R.string.enableDateTime_and_zone);
        } else if (dateStatus == 0 && timeZoneStatus == 1) {
            errorString = activity.getString(R.string.enableDateTime);
        } else if (dateStatus == 1 && timeZoneStatus == 0) {
            errorString = activity.getString(R.string.enableTimeZone);
        }

        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(errorString);
        // With cancel disabled, the back button cannot close the alert; only its two buttons can.
        alertDialog.setCancelable(false);

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // OK opens the system date settings with request code 100, so the result comes back to the
        // activity's onActivityResult under that code. Cancel only closes the dialog.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // open the system date settings
                Intent i = new Intent(Settings.ACTION_DATE_SETTINGS);
                activity.startActivityForResult(i, 100);
                dialog.dismiss();
            }
        });
        alertDialog.show();
        return alertDialog;
    }


}

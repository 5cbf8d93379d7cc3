/*
 * Static helpers used across screens: soft-keyboard control, Volley error toasts, a custom toast
 * whose lifetime comes from a stored preference, downloads through the system DownloadManager,
 * share intents aimed at fixed app packages or the default SMS app, connectivity and location-mode
 * checks, sizing a ListView to its rows, rendering a View to a JPEG file, and reading an asset as
 * text. downloadFile stores the DownloadManager in a static field that validDownload later
 * queries, so a download must be started through downloadFile before its ID is checked. The share
 * methods catch a failed launch and show a toast instead of throwing.
 */
package com.cyvelix.asd.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class CommonMethods_ifive
{
    /**
     * Log tag used by getLogs; the message is wrapped in marker characters so it stands out in
     * logcat.
     */
    public static final String TAG = "Ifive";
    /**
     * Set only by downloadFile and read by validDownload; it stays null until downloadFile has run
     * at least once, so validDownload must not be called before that.
     */
    private static DownloadManager downloadManager;

   /* --Constructor--
   Private constructor prevents instantiation of this utility class*/

    private CommonMethods_ifive()
    {

    }

  /*--Get Logs--
   To get logs and check application functionality*/

    public static void getLogs(String text)
    {

        Log.i(TAG, "====:::: " + text + " ::::====");

    }

  /*--Hide Key board--
   Hide soft keyboard*/

    public static void hideSoftKeyboard(Context context, View view)
    {

        // A null view means there is no window token to close the keyboard for, so the call does
        // nothing.
        if (view != null)
        {

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

  /*--Show Key Board--
  Show soft keyboard*/

    public static void showSoftKeyboard(Context context)
    {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so if the keyboard is already showing this call
        // hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    public static Reader getInputStream(String url)
    {
        // The string's content is wrapped, not fetched: its UTF-8 bytes become an in-memory stream
        // that the reader then reads back as characters.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(url.getBytes(Charset.forName("UTF-8")));
        Reader reader = new InputStreamReader(inputStream);
        return reader;
    }

    public static void setErrorVisibility(int drawableId, View view)
    {

        // Padding is saved first because setting a background resource can replace the view's
        // padding with the drawable's own padding; restoring it afterwards keeps the layout
        // unchanged when the error background is swapped in.
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();

        view.setBackgroundResource(drawableId);
        view.setPadding(left, top, right, bottom);

    }

    public static void networkError(Context context, VolleyError error)
    {

        // NoConnectionError gets the network message, TimeoutError shows nothing, and every other
        // VolleyError falls through to the generic something_went_wrong message.
        if (error instanceof NoConnectionError)
        {

            CommonMethods_ifive.getToast(context, context.getString(R.string.network_error));

        }

        else if (error instanceof TimeoutError)
        {
            // Timeouts are ignored silently
        }

        else
        {

            CommonMethods_ifive.getToast(context, context.getString(R.string.something_went_wrong));

        }

    }

    public static void getToast(Context context, String error)
    {

        // Display time in seconds comes from preferences, defaulting to 100.5; for example a
        // stored 2.5 gives a cancel after 2500 ms, while the default gives 100500 ms, so
        // LENGTH_LONG ends the toast first in that case.
        float time = PreferenceConnector.readFloat(context, context.getString(R.string.toast_time), 100.5f);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView text = layout.findViewById(R.id.toastTV);
        text.setText(error);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();

        // Handler() binds to the calling thread's Looper, so this method must run on a thread that
        // has one, normally the main thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                toast.cancel();
            }
        }, (long) (time * 1000));

    }

    public static DownloadManager downloadFile(Context context, String downloadUrl, int timeStamp)
    {

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri = Uri.parse(downloadUrl);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        // The file name is the last path segment of the URL with the timestamp prefixed; for
        // example ".../files/report.pdf" with timeStamp 42 becomes "42_report.pdf", and an empty
        // URL gives "42_null".
        String fileName = !TextUtils.isEmpty(downloadUrl) ? downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1) : null;

        fileName = timeStamp + "_" + fileName;

        // The download may use Wi-Fi or mobile data but not roaming, and lands in a public
        // external folder named after the app_name string.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setDestinationInExternalPublicDir(context.getString(R.string.app_name), fileName);

        downloadManager.enqueue(request);
        // The shared manager is returned rather than the ID that enqueue produces, so callers
        // needing the ID must obtain it some other way.
        return downloadManager;
    }

    public static boolean validDownload(Context context, long downLoadId)
    {

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downLoadId);
        // Queries the manager saved by downloadFile; the cursor is closed in the finally block on
        // every path, including the early true return.
        Cursor cursor = downloadManager.query(query);
        try
        {
        if (cursor.moveToFirst())
        {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

            int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

            int progress = total > 0 ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) / total : 0;

            // Returns true only when a row exists, free space exceeds total divided by 1024, and
            // the status is successful; for example a total of 2048000 is compared against 2000.
            // If space suffices but the download has not succeeded, a download_failed toast is
            // shown; if space is short, false is returned with no toast.
            if (FileUtils.getFreeSpace(context) > total / 1024)
            {

                if (status == DownloadManager.STATUS_SUCCESSFUL)
                {
                    return true;

                }

                getToast(context, context.getString(R.string.download_failed));

            }

        }

        return false;
        }
        finally
        {
            cursor.close();
        }

    }

    public static void whatsAppShare(Context context, String imgUrl, String nativeText, String title, boolean isGhana, String fileType)
    {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        // Branches are tested in order: video if the URL contains the mp4 extension string or
        // fileType says video, then audio the same way, then image for any other non-empty URL or
        // an image fileType, else plain text. fileType is dereferenced whenever the URL check does
        // not match, so it must not be null.
        if ((!TextUtils.isEmpty(imgUrl) && imgUrl.contains(context.getString(R.string.video_extension_mp4))) || fileType.equalsIgnoreCase(context.getString(R.string.video)))
        {

            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imgUrl));
            shareIntent.setType(context.getString(R.string.video_type));

        }
        else if ((!TextUtils.isEmpty(imgUrl) && imgUrl.contains(context.getString(R.string.audio_extension_mp3))) || fileType.equalsIgnoreCase(context.getString(R.string.audio)))
        {

            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imgUrl));
            shareIntent.setType(context.getString(R.string.audio_type));

        }
        else if (!TextUtils.isEmpty(imgUrl) || fileType.equalsIgnoreCase(context.getString(R.string.image)))
        {
            // When isGhana is true the image is sent with only the download_app text instead of
            // title and body.
            if (!isGhana)
            {
                shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n " + nativeText + "\n" + context.getString(R.string.download_app));

            }
            else
            {

                shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.download_app));

            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imgUrl));
            shareIntent.setType(context.getString(R.string.image_type));

        }
        else
        {

            shareIntent.setType(context.getString(R.string.text_plain));
            shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n " + nativeText + "\n" + context.getString(R.string.download_app));

        }

        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Restricting the intent to the package named by whatsapp_package means it fails with
        // ActivityNotFoundException instead of opening a chooser when that app is absent.
        shareIntent.setPackage(context.getString(R.string.whatsapp_package));

        try
        {

            context.startActivity(shareIntent);

        }
        catch (ActivityNotFoundException e)
        {
            CommonMethods.getToast(context, context.getString(R.string.whatsapp_not_installed));
        }

    }


    public static void telegramShare(Context context, String imgUrl, String nativeText, String title, boolean isGhana, String fileType)
    {

        // A File is built from imgUrl before any checks, so imgUrl must not be null; unlike
        // whatsAppShare, streams here are file URIs from this path rather than parsed URIs.
        File myIcon = new File(imgUrl);

        Intent intent = new Intent();

        // When isGhana is false the text type and message are set up front; later branches may
        // override the type, but the text extra stays alongside any attached stream.
        if (!isGhana)
        {

            intent.setType(context.getString(R.string.text_plain));
            intent.putExtra(Intent.EXTRA_TEXT, title + "\n " + nativeText + "\n" + context.getString(R.string.download_app));

        }
        intent.setAction(Intent.ACTION_SEND);

        if ((!TextUtils.isEmpty(imgUrl) && imgUrl.contains(context.getString(R.string.video_extension_mp4))) || fileType.equalsIgnoreCase(context.getString(R.string.video)))
        {

            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(myIcon));
            intent.setType(context.getString(R.string.telegram_media_type));

        }
        else if ((!TextUtils.isEmpty(imgUrl) && imgUrl.contains(context.getString(R.string.audio_extension_mp3))) || fileType.equalsIgnoreCase(context.getString(R.string.audio)))
        {

            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(myIcon));
            intent.setType(context.getString(R.string.telegram_media_type));

        }
        else if (TextUtils.isEmpty(imgUrl) && !fileType.equalsIgnoreCase(context.getString(R.string.image)))
        {
            intent.setType(context.getString(R.string.text_plain));
            intent.putExtra(Intent.EXTRA_TEXT, title + "\n " + nativeText + "\n" + context.getString(R.string.download_app));

        }

        else
        {

            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(myIcon));
            intent.setType(context.getString(R.string.telegram_media_type));

            // When isGhana is true the attached file is kept but the type is switched back to
            // plain text with only the download_app message.
            if (isGhana)
            {
                intent.setType(context.getString(R.string.text_plain));
                intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.download_app));

            }
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(context.getString(R.string.telegram_package));
        try
        {
            context.startActivity(intent);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            CommonMethods.getToast(context, context.getString(R.string.telegram_not_installed));
        }

    }

    public static void smsShare(Context context, String sms, String url)
    {
        String packageName = Telephony.Sms.getDefaultSmsPackage(context);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type comes from the sms_package1 resource; the URL is appended on its own line
        // only when it is non-empty.
        shareIntent.setType(context.getString(R.string.sms_package1));
        if (!TextUtils.isEmpty(url))
        {
            shareIntent.putExtra(Intent.EXTRA_TEXT, sms + "\n" + url);
        }
        else
        {
            shareIntent.putExtra(Intent.EXTRA_TEXT, sms);
        }
        try
        {
            if (packageName != null)
            {
                // Can be null in case that there is no default, then the user would be able to choose
                // any app that support this intent.
                shareIntent.setPackage(packageName);
                context.startActivity(shareIntent);
            }
            else
            {
                context.startActivity(shareIntent);
            }
        }
        catch (ActivityNotFoundException e)
        {
            CommonMethods.getToast(context, context.getString(R.string.sms_not_available));
        }
    }

    public static boolean isPackageAvailable(Context context, Intent intent)
    {

        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, so the
        // result matches what startActivity could launch without a chooser.
        int flags = PackageManager.MATCH_DEFAULT_ONLY;

        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, flags);
        return list.size() > 0;

    }

    public static boolean isOnline(Context context)
    {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counts a network that is still connecting as online, so a request made right after may
        // still fail.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public static void setListViewHeightBasedOnChildren(ListView listView)
    {

        // Without an adapter there are no rows to measure and the list keeps its current height.
        ListAdapter adapter = listView.getAdapter();

        if (adapter == null)
        {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        View view = null;

        for (int i = 0; i < adapter.getCount(); i++)
        {
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            // The previous row view is passed back as the convert view so the adapter can reuse
            // one view for measuring every row.
            view = adapter.getView(i, view, listView);

            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Row heights are summed and one divider is added between each pair of rows; for example
        // three 50 px rows with a 2 px divider give 150 + 2 * 2 = 154 px, and an empty adapter
        // gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);

    }

    public static File loadBitmapFromView(Context context, View v, String imageUrl)
    {

        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable drawable = v.getBackground();
        // The background, or white when there is none, is painted first so transparent areas are
        // not black in the JPEG.
        if (drawable != null)
            drawable.draw(c);
        else
            c.drawColor(Color.WHITE);
        v.draw(c);

        File myDir = new File(Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name));

        if (!myDir.exists())
        {
            myDir.mkdirs();
        }

        File image = null;
        // If the directory could not be created the method returns null; the image is saved at
        // JPEG quality 40 under the last path segment of imageUrl, overwriting any existing file
        // with that name.
        if (myDir.isDirectory())
        {

            if (myDir.exists())
            {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

                try
                {
                    image = new File(myDir + "/" + imageUrl.substring(imageUrl.lastIndexOf('/') + 1));
                    if (!image.exists())
                    {
                        image.createNewFile();
                    }
                    FileOutputStream fo = new FileOutputStream(image);
                    try
                    {
                        fo.write(bytes.toByteArray());
                    }
                    finally
                    {
                        fo.close();
                    }
                }
                catch (IOException e)
                {
                    // After a write failure the File object may still be returned, so callers
                    // should not assume it holds the full image.
                    e.printStackTrace();
                }
            }

        }
        return image;

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int getLocationMode(Context mContext)
    {

        // Stays -1 when the setting cannot be read, letting callers tell that case apart from a
        // real mode value.
        int locationMode = -1;
        try
        {
            locationMode = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
        }
        catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
        }
        return locationMode;

    }

    public static String loadJSONFromAsset(Context context, String filenamewithfoldername)
    {
        String json = null;
        try
        {
            InputStream is = context.getAssets().open(filenamewithfoldername);
            // The buffer is sized from available() and filled with one read, then decoded as
            // UTF-8; any IOException gives null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);

        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}

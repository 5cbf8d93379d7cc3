package com.cyvelix.asd.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.cyvelix.asd.R;

import interfaces.IFileDownloadTaskResponse;

import java.io.File;

/**
 * Downloads a feed's audio or video so it can be shared as a file. The file goes into the app's
 * folder on external storage (the folder loadBitmapFromView saves shared images to), under the
 * given name; its path is reported to the IFileDownloadTaskResponse.
 */
public class FileDownloadTask_IFive extends AsyncTask<String, Void, String> {

    private final Context context;
    private final String fileName;
    private final IFileDownloadTaskResponse fileDownloadTaskResponse;
    private Dialog dialog;

    /**
     * @param context                  - shows the progress dialog and names the folder
     * @param fileName                 - the name of the saved file, e.g. companyFeedShareId + "song.mp3"
     * @param fileDownloadTaskResponse - receives the path of the saved file
     */
    public FileDownloadTask_IFive(Context context, String fileName, IFileDownloadTaskResponse fileDownloadTaskResponse) {
        this.context = context;
        this.fileName = fileName;
        this.fileDownloadTaskResponse = fileDownloadTaskResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = CommonMethods.getProgressDialog(context, context.getString(R.string.loading_text));
    }

    /**
     * Downloads params[0]. Returns the absolute path of the file, or null when nothing was saved.
     */
    @Override
    protected String doInBackground(String... params) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        FileDownloader.downloadFile(params[0], file);
        if (file.exists() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Only a saved file is reported; a failed download shows the download_failed toast instead.
     */
    @Override
    protected void onPostExecute(String filePath) {
        super.onPostExecute(filePath);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (filePath != null) {
            fileDownloadTaskResponse.downloadedFileResponse(filePath);
        } else {
            CommonMethods_ifive.getToast(context, context.getString(R.string.download_failed));
        }
    }
}

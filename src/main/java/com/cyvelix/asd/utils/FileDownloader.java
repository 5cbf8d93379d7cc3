package com.cyvelix.asd.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file. It blocks, so it must run on a background thread (the certificate
 * download tasks of CardFragment call it from doInBackground).
 */
public class FileDownloader {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Sends an HTTP GET to fileUrl and writes the body into target, replacing its content.
     * Failures, including a status other than 200, are only printed; target is then left as it
     * was, or deleted if writing the body had begun.
     */
    public static void downloadFile(String fileUrl, File target) {
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                System.out.println("*******Download failed, HTTP status******* : " + connection.getResponseCode());
                return;
            }
            input = connection.getInputStream();
            output = new FileOutputStream(target);
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (output != null)
                target.delete();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (connection != null)
                connection.disconnect();
        }
    }
}

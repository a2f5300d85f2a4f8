/*
 * Downloads a URL on a background thread into the public Downloads folder, reporting percent
 * progress and then the saved path, or an error, to a DownloadCallback on the main thread.
 * getInstance keeps one static task: it returns the running task, or else builds a new one bound
 * to the given callback. A caller that gets the running task keeps that task's earlier callback.
 */
package com.torvatra.pos;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the second display's ad (params: url, type) into the Downloads folder, under the URL's
 * last path segment, and hands the file's path to the callback. One task at a time: while one
 * runs, getInstance returns it.
 */
class DownloadTask extends AsyncTask<String, Integer, String> {

    private static DownloadTask instance;
    private final DownloadCallback callback;

    private DownloadTask(DownloadCallback callback) {
        this.callback = callback;
    }

    static synchronized DownloadTask getInstance(Activity activity, DownloadCallback callback) {
        // A task that is finished or not yet started is replaced, since an AsyncTask can execute
        // only once.
        if (instance == null || instance.getStatus() != Status.RUNNING) {
            instance = new DownloadTask(callback);
        }
        return instance;
    }

    @Override
    protected String doInBackground(String... params) {
        String adUrl = params[0];
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The name is whatever follows the last slash, so ".../ads/promo.mp4" is saved as
        // "promo.mp4" and overwrites any earlier file with that name.
        File file = new File(dir, adUrl.substring(adUrl.lastIndexOf("/") + 1));
        try {
            dir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(adUrl).openConnection();
            try {
                // Any status outside 200 to 299 throws, so the catch below deletes the file and
                // the callback hears error().
                if (connection.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                long length = connection.getContentLengthLong();
                long total = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        total += read;
                        // Progress is sent only when the server gives a length. For 4096 of 8192
                        // bytes this gives 50, and the product is computed in long.
                        if (length > 0) publishProgress((int) (total * 100 / length));
                    }
                }
            } finally {
                // Runs on both success and failure, before the path is returned or the catch
                // deletes the file.
                connection.disconnect();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e("DownloadTask", "ad download failed: " + e.getMessage());
            // A partial file would pass for a cached ad next time.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        callback.progress(values[0]);
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) callback.complete(path);
        else callback.error();
    }
}

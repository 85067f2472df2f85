/*
 * Downloads one URL in the background to a timestamped file in a campusapp folder of external
 * storage, and reports percent progress in a horizontal progress dialog that cannot be cancelled.
 * onPreExecute creates the dialog, and doInBackground streams the bytes and publishes percentages.
 * onProgressUpdate moves the bar, and onPostExecute closes the dialog and toasts the result
 * string. The steps share progressDialog, fileName and directory, and AsyncTask's call order
 * creates the dialog before any progress arrives.
 */
package app.auth;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import lorlera.tuf.edu.pk.Activities.DownloadActivity;

public final class DownloadTask extends AsyncTask<String, String, String> {
    public final DownloadActivity activity;
    public DownloadTask(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }
    /**
     * Created in onPreExecute on the UI thread and used by the progress and post steps; it is null
     * until the task executes.
     */
    public ProgressDialog progressDialog;
    public String fileName;
    public String directory;

    @Override
    public final String doInBackground(String... urlString) {
        // Returned for any exception, such as a bad URL, a failed connection or an unwritable
        // directory, so the toast never shows the exception itself.
        String message = "Something went wrong";
        try {
            URL url = new URL(urlString[0]);
            URLConnection urlConnection = url.openConnection();

            urlConnection.connect();
            // Can be -1 when the server sends no length; see onProgressUpdate.
            int lengthOfFile = urlConnection.getContentLength();
            InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
            String currentDateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date());
            fileName = urlString[0];

            /* keep only the last path segment of the URL */
            fileName = fileName.substring(fileName.lastIndexOf('/') + 1, urlString[0].length());
            fileName = currentDateFormat + "_" + fileName;
            directory = Environment.getExternalStorageDirectory() + File.separator + "campusapp/";
            File file = new File(directory);
            if (!file.exists()) {
                file.mkdirs();
            }
            OutputStream output = new FileOutputStream(directory + fileName);
            byte[] data = new byte[1024];
            long total = 0L;
            int count;
            /* Read bytes into the buffer until there is nothing more to read (-1). */
            while ((count = inputStream.read(data)) != -1) {
                total += (long) count;
                // Multiplying as long avoids int overflow on large files; 512 of 2048 bytes gives
                // 25.
                publishProgress("" + (int) ((total * 100L) / lengthOfFile));
                // static read kept for class initialization
                int marker = DownloadActivity.DEFAULT_VALUE;
                Log.d("MainActivity", "Progress: " + (int) ((total * 100L) / lengthOfFile));
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            inputStream.close();
            return "Downloaded at: " + directory + fileName;
        } catch (Exception e) {
            return message;
        }

    }
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        progressDialog=new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
}

    @Override
    public final void onProgressUpdate( String[] progress) {
        // With no content length (-1) the percent comes out negative; the bar then runs
        // indeterminate instead of standing at 0.
        progressDialog.setIndeterminate(Integer.parseInt(progress[0]) < 0);
        /**Setting progress percentage*/
        progressDialog.setProgress(Integer.parseInt(progress[0]));
    }
    @Override
    public final void onPostExecute( String message) {
        progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();}
}

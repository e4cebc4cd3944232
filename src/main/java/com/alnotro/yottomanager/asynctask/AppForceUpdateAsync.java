/*
 * Runs an update check off the main thread. doInBackground fetches the store's JSON, reads
 * latest_version and compares it numerically with the running version. onPostExecute then hands
 * the listener either an AppUpdateModel or the stored error text. No failure escapes the task:
 * each failing path sets errorMessage and returns null, and onPostExecute reads that field on the
 * main thread after doInBackground has ended. updateStatus is true only when the store version is
 * strictly newer.
 */
package com.alnotro.yottomanager.asynctask;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.alnotro.yottomanager.interfaces.ResponseListener;
import com.alnotro.yottomanager.model.AppUpdateModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the app store for the latest version of this package and reports whether it is newer than
 * the running one. The store address is the system property "yottomanager.store_url" (default
 * the Play store details page); it is called as GET store_url?id=packageName and must answer
 * JSON {"package": "...", "latest_version": "x.y"}. The result or the failure reaches the
 * listener on the main thread.
 */
public class AppForceUpdateAsync extends AsyncTask<String, Void, AppUpdateModel> {

    private static final String TAG = AppForceUpdateAsync.class.getSimpleName();
    private static final String STORE_URL_PROPERTY = "yottomanager.store_url";
    private static final String DEFAULT_STORE_URL = "https://play.google.com/store/apps/details";
    /**
     * Bounds the connect and each read separately.
     */
    private static final int TIMEOUT_MS = 10000;

    private final String currentVersion;
    private final String packageName;
    private final ResponseListener<AppUpdateModel> mListener;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask makes that write
     * visible there without extra locking.
     */
    private String errorMessage;

    public AppForceUpdateAsync(String currentVersion, Context context, ResponseListener<AppUpdateModel> listener) {
        this.currentVersion = currentVersion;
        // The package name is read here, on the creating thread, so the background work needs no
        // Context.
        this.packageName = context.getPackageName();
        this.mListener = listener;
    }

    /**
     * Runs the check on AsyncTask's thread pool.
     */
    public AsyncTask<String, Void, AppUpdateModel> executeOnExecutor(String... params) {
        // The thread pool lets the check run alongside other AsyncTasks instead of queueing on the
        // serial default executor.
        return executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @Override
    protected AppUpdateModel doInBackground(String... params) {
        // Without a current version there is nothing to compare against, so no request is made.
        if (currentVersion == null) {
            errorMessage = "current version unknown";
            return null;
        }
        HttpURLConnection connection = null;
        try {
            // The system property overrides the store address for the whole process; when it is
            // unset, the default page is used.
            String storeUrl = System.getProperty(STORE_URL_PROPERTY, DEFAULT_STORE_URL);
            String requestUrl = Uri.parse(storeUrl).buildUpon()
                    .appendQueryParameter("id", packageName)
                    .build().toString();
            connection = (HttpURLConnection) new URL(requestUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("GET");
            // Any status other than 200 is reported as a failure that includes its code.
            int statusCode = connection.getResponseCode();
            if (statusCode != HttpURLConnection.HTTP_OK) {
                errorMessage = "update check failed: HTTP " + statusCode;
                return null;
            }
            String body = readAll(connection.getInputStream());
            JsonElement root = JsonParser.parseString(body);
            // A non-object root, a missing key, or an array, object or null value all lead to
            // "latest version not found".
            JsonElement latest = root.isJsonObject() ? ((JsonObject) root).get("latest_version") : null;
            if (latest == null || !latest.isJsonPrimitive()) {
                errorMessage = "latest version not found";
                return null;
            }
            String latestVersion = latest.getAsString();
            AppUpdateModel model = new AppUpdateModel();
            model.setLatestVersion(latestVersion);
            // For example, latest 1.10 against current 1.9 compares 10 with 9 and returns 1, so an
            // update is flagged; equal versions return 0, so none is.
            model.setUpdateStatus(compareVersions(latestVersion, currentVersion) > 0);
            return model;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "doInBackground: ", e);
            errorMessage = e.toString();
            return null;
        } finally {
            // The connection is released whether the check succeeded or not.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(AppUpdateModel appUpdateModel) {
        // Without a listener, the result is simply dropped.
        if (mListener == null) {
            return;
        }
        if (appUpdateModel != null) {
            mListener.onResponseReceived(appUpdateModel);
        } else {
            mListener.onError(errorMessage);
        }
    }

    /**
     * Compares dot-separated versions part by part as numbers; a missing part counts as 0, so
     * "1.10" is newer than "1.9" and "1.0" equals "1".
     */
    private static int compareVersions(String first, String second) {
        String[] firstParts = first.trim().split("\\.");
        String[] secondParts = second.trim().split("\\.");
        // Walks the longer of the two arrays; for example, 2.1.3 against 2.1 compares 3 with 0 at
        // the third step and returns 1.
        int length = Math.max(firstParts.length, secondParts.length);
        for (int i = 0; i < length; i++) {
            long a = i < firstParts.length ? leadingNumber(firstParts[i]) : 0;
            long b = i < secondParts.length ? leadingNumber(secondParts[i]) : 0;
            if (a != b) {
                // Callers use only the sign of the result.
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * The number at the start of a version part ("3-beta" gives 3); no digits give 0.
     */
    private static long leadingNumber(String part) {
        long value = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            // Accumulates digits from the left and stops at the first non-digit; for example,
            // "12rc" gives 1, then 12, then stops at r.
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decodes the body as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // Closes the stream even when a read throws.
            in.close();
        }
    }
}

/*
 * Checks a remote endpoint for a newer database version, and on request downloads it as a gzipped
 * temporary file, checks its size against the advertised length, unpacks it into ratp.db and
 * records the downloaded version. Intents are handled one at a time on the IntentService worker
 * thread, while the outcome lives in static fields that callers read. A download relies on the
 * UpdateInfo left by a previous check. Each result and each progress step is reported as a local
 * broadcast on BROADCAST_UPDATE carrying a STATUS extra.
 */
package com.lansavo.ratp.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.lansavo.ratp.data.workers.jcdecaux.GZipFile;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * An {@link android.app.IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 * <p/>
 */
public class UpdateService extends IntentService {
    public static final String ACTION_CHECK = "com.lansavo.ratp.services.action.UPDATE_CHECK";
    public static final String ACTION_DOWNLOAD = "com.lansavo.ratp.services.action.UPDATE_DOWNLOAD";

    /**
     * EXTRA_STATUS carries a STATUS value, EXTRA_PROGRESSION a percentage clamped to 0..100, and
     * EXTRA_VERSION the available database version.
     */
    public static final String EXTRA_VERSION = "com.lansavo.ratp.services.extra.VERSION";
    public static final String EXTRA_STATUS = "com.lansavo.ratp.services.extra.STATUS";
    public static final String EXTRA_PROGRESSION = "com.lansavo.ratp.services.extra.PROGRESSION";

    public static final String BROADCAST_UPDATE = "com.lansavo.ratp.services.broadcast.UPDATE";

    /**
     * The connect limit is 10 s; the read limit of 5 minutes applies to each blocking read, not to
     * the whole download.
     */
    private static final int DOWNLOAD_CONNECT_TIMEOUT_MS = 10 * 1000;
    private static final int DOWNLOAD_READ_TIMEOUT_MS = 5 * 60 * 1000;

    /**
     * The download is first written under this name plus ".tmp", so ratp.db is only replaced once
     * the temporary file has passed the size check.
     */
    public static final String FILENAME = "ratp.db";

    private static boolean silentMode = false;

    /**
     * This is shared between the worker thread and callers; startDownloadAction reads it to avoid
     * queuing a second download while one is PROGRESSING.
     */
    private static STATUS status = STATUS.OK;
    /**
     * This is set only by a check; without it, a download request broadcasts OK and does nothing.
     */
    private static UpdateInfo lastUpdateInfo = null;
    private static List<ChangeLog> lastChangeLogs = null;
    /**
     * This is volatile because cancelDownloadAction writes it on the caller's thread while the
     * download loop reads it on the worker thread.
     */
    private static volatile boolean interruptRequested = false;

    public static boolean isSilentMode() {
        return silentMode;
    }

    public static void setSilentMode(boolean isSilent) {
        silentMode = isSilent;
    }

    public static STATUS getStatus() {
        return status;
    }

    public static List<ChangeLog> getLastChangeLogs() {
        return lastChangeLogs;
    }

    /**
     * This resolves to the same files directory that openFileOutput and deleteFile use, so it
     * points at the unpacked database.
     */
    public static String getUpdateFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/" + FILENAME;
    }

    public static void startCheckAction(Context context) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.setAction(ACTION_CHECK);
        context.startService(intent);
    }

    public static void startDownloadAction(Context context) {
        if (status != STATUS.PROGRESSING) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.setAction(ACTION_DOWNLOAD);
            context.startService(intent);
        }
    }

    /**
     * This only raises the flag; the running loop notices it after its next read returns, and
     * handleActionDownload clears it before each new download.
     */
    public static void cancelDownloadAction(Context context) {
        interruptRequested = true;
    }

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CHECK.equals(action)) {
                handleActionCheck();
            } else if (ACTION_DOWNLOAD.equals(action)) {
                handleActionDownload();
            }
        }
    }

    /**
     * Status is reset to OK first, so a network or JSON failure, or a failing changelog fetch, is
     * broadcast as OK. For example, with installed 3, downloaded 3 and available 4 the result is
     * AVAILABLE; with downloaded 4 it is FINISHED (downloaded but not installed); with installed 4
     * it stays OK.
     */
    private void handleActionCheck() {
        status = STATUS.OK;

        final Intent localIntent = new Intent(BROADCAST_UPDATE);

        try {
            lastUpdateInfo = getUpdateInfo();

            int downloadedVersion = PrefsHelper.getDownloadedDatabaseVersion(this);
            int installedVersion = PrefsHelper.getInstalledDatabaseVersion(this);
            int availableVersion = lastUpdateInfo.getVersion();

            File updateFile = new File(getUpdateFilePath(this));
            if (installedVersion != availableVersion && downloadedVersion != availableVersion) {
                lastChangeLogs = getChangeLogs();
                status = STATUS.AVAILABLE;
                localIntent.putExtra(UpdateService.EXTRA_VERSION, lastUpdateInfo.getVersion());
            } else if (availableVersion != installedVersion && availableVersion == downloadedVersion) {
                lastChangeLogs = getChangeLogs();
                status = STATUS.FINISHED;
            }
        } catch (IOException ioex) {
            Log.e("UpdateService", "Error while getting update info", ioex);
        } catch (JSONException ex) {
            Log.e("UpdateService", "Invalid JSON string", ex);
        } finally {
            // The finally block guarantees that exactly one broadcast goes out per check, whatever
            // happened.
            localIntent.putExtra(EXTRA_STATUS, status);
            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
        }
    }

    private void handleActionDownload() {
        // Clearing the flag stops a cancel issued while idle from aborting this new download.
        interruptRequested = false;

        final Intent localIntent = new Intent(BROADCAST_UPDATE);

        try {
            if (lastUpdateInfo != null) {
                downloadUpdateFile(lastUpdateInfo.getUrl(), FILENAME + ".tmp");

                if (checkUpdateFile(FILENAME + ".tmp")) {
                    uncompressUpdateFile(FILENAME + ".tmp", FILENAME);
                    // Recording the version makes the next check report FINISHED instead of
                    // offering the same file again.
                    PrefsHelper.setDownloadedDatabaseVersion(this, lastUpdateInfo.getVersion());
                    status = STATUS.FINISHED;
                } else {
                    status = STATUS.ERROR;
                }
            } else {
                status = STATUS.OK;
            }
        } catch (InterruptedException iex) {
            status = STATUS.AVAILABLE;
            localIntent.putExtra(UpdateService.EXTRA_VERSION, lastUpdateInfo.getVersion());
        } catch (IOException | SQLException ex) {
            status = STATUS.ERROR;
        } finally {
            localIntent.putExtra(EXTRA_STATUS, status);
            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
        }
    }

    /**
     * Gson fills url, length and version by field name; the two numeric arguments are short
     * timeouts for this small request.
     */
    public static UpdateInfo getUpdateInfo() throws IOException, JSONException {
        String jsonStr = JsonUtils.getJsonFromUrl(Configuration.getInstance().getMapix().getInfoUrl(), 1500, 2000);
        Gson gson = new Gson();
        UpdateInfo ui = gson.fromJson(jsonStr, UpdateInfo.class);
        return ui;
    }

    /**
     * Changelogs for the default locale are sorted ascending by version, and the tail newer than
     * the installed version is returned. For example, versions 2, 3, 5 with installed 3 give [5];
     * when none is newer, an empty subList view is returned.
     */
    private List<ChangeLog> getChangeLogs() throws IOException, JSONException {
        String jsonStr = JsonUtils.getJsonFromUrl(Configuration.getInstance().getMapix().getChangelogUrl(Locale.getDefault()));
        Gson gson = new Gson();
        Type listType = new TypeToken<List<ChangeLog>>() {
        }.getType();
        List<ChangeLog> result = gson.fromJson(jsonStr, listType);

        Collections.sort(result);

        int installedVersion = PrefsHelper.getInstalledDatabaseVersion(this);
        int size = result.size();

        for (int i = 0; i < size; i++) {
            if (result.get(i).getVersion() > installedVersion) {
                return result.subList(i, result.size());
            }
        }

        return result.subList(size, size);
    }

    private void downloadUpdateFile(String urlStr, String filename) throws InterruptedException, IOException {
        // PROGRESSING with 0% is broadcast before connecting, so listeners switch state even if
        // the connection stalls.
        status = STATUS.PROGRESSING;

        Intent localIntent = new Intent(BROADCAST_UPDATE)
                .putExtra(EXTRA_STATUS, status)
                .putExtra(EXTRA_PROGRESSION, 0);
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);

        InputStream input = null;
        FileOutputStream output = null;

        try {
            URL url = new URL(urlStr);
            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(DOWNLOAD_CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(DOWNLOAD_READ_TIMEOUT_MS);
            connection.connect();

            // A length of -1 (unknown) gives a factor of 0, so progress stays at 0. For example,
            // with 2,000,000 bytes each byte is worth 0.00005%, so after 1,000,000 bytes progress
            // is 50.
            long contentLength = connection.getContentLength();
            double percentPerByte = contentLength > 0 ? 100d / contentLength : 0d;

            input = new BufferedInputStream(connection.getInputStream());
            output = openFileOutput(filename, Context.MODE_PRIVATE);

            byte data[] = new byte[1024];
            long total = 0L;
            int count;
            while ((count = input.read(data)) != -1) {
                // The flag is checked before the chunk is written and is cleared before throwing,
                // so one cancel aborts exactly one download.
                if (interruptRequested) {
                    interruptRequested = false;
                    throw new InterruptedException();
                }

                total += count;

                int progression = (int) (total * percentPerByte);
                localIntent = new Intent(BROADCAST_UPDATE).putExtra(EXTRA_STATUS, status);
                // The value is clamped in case more bytes arrive than the advertised content
                // length.
                localIntent.putExtra(EXTRA_PROGRESSION, progression > 100 ? 100 : progression);
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);

                output.write(data, 0, count);
            }
            output.flush();

            Log.d("UpdateService", "Update file downloaded to " + getFilesDir().getAbsolutePath() + "/" + filename);
        } finally {
            // Each close is wrapped separately, so a close failure is only logged and cannot
            // replace an exception already thrown by the loop.
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                Log.e("UpdateService", "Error closing stream", e);
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                Log.e("UpdateService", "Error closing stream", e);
            }

        }
    }

    private void uncompressUpdateFile(String filenameIn, String filenameOut) throws IOException {
        // The old database is removed before gunzipping; the .tmp file is left in place.
        deleteFile(filenameOut);

        GZipFile gZipper = new GZipFile();

        gZipper.gunzipIt(getFilesDir().getAbsolutePath() + "/" + filenameIn,
                getFilesDir().getAbsolutePath() + "/" + filenameOut);
    }

    /**
     * This returns true only if the file opens and its byte size equals lastUpdateInfo's length.
     * For example, 1,048,000 bytes against an advertised 1,048,576 gives false.
     */
    private boolean checkUpdateFile(String filename) {
        boolean result = true;
        FileInputStream input = null;

        try {
            input = openFileInput(filename);
        } catch (Exception e) {
            result = false;
        }

        if (result) {
            try {
                if (input.getChannel().size() == lastUpdateInfo.getLength()) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (IOException e) {
                result = false;
            }
        }

        if (input != null)
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        return result;
    }

    /**
     * OK means nothing to do or an unknown result, AVAILABLE means a newer version can be
     * downloaded, and FINISHED means a version has been downloaded but not installed.
     */
    public static enum STATUS {
        OK,
        AVAILABLE,
        PROGRESSING,
        ERROR,
        FINISHED
    }

    /**
     * This is filled by Gson from the info JSON; its length is compared against the downloaded
     * file size.
     */
    public static class UpdateInfo {
        private String url;
        private int length;
        private int version;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * Instances are built by Gson from the changelog JSON; their ordering by version is what
     * getChangeLogs depends on when it cuts the list.
     */
    public class ChangeLog implements Comparable<ChangeLog> {
        private String date;
        private int version;
        private String msg;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        @Override
        public int compareTo(ChangeLog another) {
            // Comparing instead of subtracting avoids overflow when versions are far apart.
            return version < another.version ? -1 : (version == another.version ? 0 : 1);
        }
    }
}

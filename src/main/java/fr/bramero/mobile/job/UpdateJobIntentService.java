/*
 * Checks for and downloads a newer version of the bundled database file, reporting every step
 * through local broadcasts on BROADCAST_UPDATE that carry a STATUS and, when relevant, a version
 * or progress extra. A check fetches the remote UpdateInfo and the change logs and keeps them in
 * static fields, and a later download relies on that cached UpdateInfo, so a check has to run
 * first. The download streams the gzip into a temporary file, compares its size with the
 * advertised length, decompresses it to ratp.db and only then records the downloaded version in
 * preferences. Status, cached info and the cancel flag are static, so they are shared by every
 * caller and every enqueued job.
 */
package fr.bramero.mobile.job;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.data.workers.jcdecaux.GZipFile;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.JsonUtils;
import com.lansavo.ratp.util.Logs;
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
 * An {@link JobIntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class UpdateJobIntentService extends JobIntentService {
	// IntentFilter
	public static final String BROADCAST_UPDATE = "com.lansavo.ratp.services.broadcast.UPDATE";
	/**
	 * The two work actions dispatched by onHandleWork; any other action is ignored.
	 */
	public static final String ACTION_CHECK = "com.lansavo.ratp.services.action.UPDATE_CHECK";
	public static final String ACTION_DOWNLOAD = "com.lansavo.ratp.services.action.UPDATE_DOWNLOAD";
	// Broadcast extra
	public static final String EXTRA_STATUS = "com.lansavo.ratp.services.extra.STATUS";
	/**
	 * Download progress as an integer percentage between 0 and 100.
	 */
	public static final String EXTRA_PROGRESSION = "com.lansavo.ratp.services.extra.PROGRESSION";
	public static final String EXTRA_VERSION = "com.lansavo.ratp.services.extra.VERSION";
	public static final String EXTRA_MIN_MANDATORY_VERSION = "com.lansavo.ratp.services.extra.MIN_MANDATORY_VERSION";

	/**
	 * Five minutes between reads of the download stream, versus ten seconds to open the
	 * connection.
	 */
	private static final int DOWNLOAD_READ_TIMEOUT_MS = 300000;
	private static final int DOWNLOAD_CONNECT_TIMEOUT_MS = 10000;

	public enum STATUS {
		OK, AVAILABLE, PROGRESSING, ERROR, FINISHED
	}

	/**
	 * Shared static state: status is also read by startDownloadAction to avoid enqueuing a second
	 * download, and lastUpdateInfo links a check to the download that follows it.
	 */
	private static boolean silentMode = false;
	private static STATUS status = STATUS.OK;
	private static UpdateInfo lastUpdateInfo = null;
	private static List<ChangeLog> lastChangeLogs = null;
	/**
	 * Volatile because cancelDownloadAction sets it from another thread while the download loop
	 * polls it.
	 */
	private static volatile boolean interruptRequested = false;

	public static boolean isSilentMode() {
		return silentMode;
	}

	public static void setSilentMode(boolean silentMode) {
		UpdateJobIntentService.silentMode = silentMode;
	}

	public static STATUS getStatus() {
		return status;
	}

	public static List<ChangeLog> getLastChangeLogs() {
		return lastChangeLogs;
	}

	/**
	 * Builds one "- message" line per change log with a non-empty message; when no change logs are
	 * cached it falls back to the generic resource message, and with a null context it returns an
	 * empty string.
	 */
	public static String getLastChangeLogsInTextFormat(Context context) {
		final StringBuilder listToString = new StringBuilder();
		if (lastChangeLogs != null) {
			for (ChangeLog log : lastChangeLogs) {
				if (!TextUtils.isEmpty(log.getMsg())) {
					listToString.append("- ");
					listToString.append(log.getMsg());
					listToString.append("\n");
				}
			}
		} else if (context != null) {
			listToString.append(context.getString(R.string.apix_update_changelog_message));
		}

		return listToString.toString();
	}

	/**
	 * Same location and name that uncompressUpdateFile writes to.
	 */
	public static String getUpdateFilePath(Context context) {
		return context.getFilesDir().getAbsolutePath() + File.separator + "ratp.db";
	}

	public static void startCheckAction(Context context) {
		Intent intent = new Intent(context, UpdateJobIntentService.class);
		intent.setAction(ACTION_CHECK);
		JobHelper.enqueueUpdateJob(context, intent);
	}

	public static void startDownloadAction(Context context) {
		// A download already in progress is not enqueued again; any other status allows a new
		// request.
		if (status != STATUS.PROGRESSING) {
			Intent intent = new Intent(context, UpdateJobIntentService.class);
			intent.setAction(ACTION_DOWNLOAD);
			JobHelper.enqueueUpdateJob(context, intent);
		}
	}

	public static void cancelDownloadAction() {
		interruptRequested = true;
	}

	public static UpdateInfo getUpdateInfo() throws IOException, JSONException {
		String jsonStr = JsonUtils.getJsonFromUrl(Configuration.getInstance().getMapix().getInfoUrl(), 1500, 2000);
		UpdateInfo info = new Gson().fromJson(jsonStr, UpdateInfo.class);
		return info;
	}

	@Override
	protected void onHandleWork(@NonNull Intent intent) {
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
	 * Status is reset to OK first, so a failure while fetching info leaves it at OK. For example,
	 * with installed 40, downloaded 40 and remote 42, the status becomes AVAILABLE with version
	 * 42; with installed 40 and downloaded 42, it becomes FINISHED because the file is already on
	 * disk; if installed already equals 42, it stays OK.
	 */
	private void handleActionCheck() {
		status = STATUS.OK;
		Intent localIntent = new Intent(BROADCAST_UPDATE);
		try {
			lastUpdateInfo = getUpdateInfo();
			final int downloadedDbVersion = PrefsHelper.getDownloadedDatabaseVersion(this);
			final int currentDbVersion = PrefsHelper.getInstalledDatabaseVersion(this);
			final int lastDbVersion = lastUpdateInfo.getVersion();
			final int lastMinMandatoryDbVersion = lastUpdateInfo.getMinMandatoryVersion();
			if (currentDbVersion != lastDbVersion) {
				lastChangeLogs = getChangeLogs();
				if (downloadedDbVersion != lastDbVersion) {
					status = STATUS.AVAILABLE;
					localIntent.putExtra(EXTRA_VERSION, lastDbVersion);
					localIntent.putExtra(EXTRA_MIN_MANDATORY_VERSION, lastMinMandatoryDbVersion);
				} else {
					status = STATUS.FINISHED;
				}
			}
		} catch (IOException e) {
			Log.e("UpdateService", "Error while getting update info", e);
		} catch (JSONException e) {
			Log.e("UpdateService", "Invalid JSON string", e);
		} finally {
			// Runs in the finally block, so every check ends with exactly one broadcast, including
			// when fetching or parsing fails.
			localIntent.putExtra(EXTRA_STATUS, status);
			LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
		}
	}

	/**
	 * Clears any cancel request left from earlier, then downloads only if a check has cached
	 * UpdateInfo; without it the status simply returns to OK.
	 */
	private void handleActionDownload() {
		interruptRequested = false;
		Intent localIntent = new Intent(BROADCAST_UPDATE);
		try {
			if (lastUpdateInfo != null) {
				// Download update file
				downloadUpdateFile(lastUpdateInfo.getUrl(), "ratp.db.tmp");
				// Check update file
				boolean isOk = checkUpdateFile("ratp.db.tmp");
				// The downloaded version is saved only after decompression, so a failed size check
				// or a cancellation never marks a version as downloaded.
				if (isOk) {
					// Uncompress it
					uncompressUpdateFile("ratp.db.tmp", "ratp.db");
					// Save downloaded database version
					PrefsHelper.setDownloadedDatabaseVersion(this, lastUpdateInfo.getVersion());
					status = STATUS.FINISHED;
				} else {
					status = STATUS.ERROR;
				}
			} else {
				status = STATUS.OK;
			}
		} catch (InterruptedException e) {
			// A cancelled download goes back to AVAILABLE and repeats the version extras so the
			// update can be offered again.
			status = STATUS.AVAILABLE;
			localIntent.putExtra(EXTRA_VERSION, lastUpdateInfo.getVersion());
			localIntent.putExtra(EXTRA_MIN_MANDATORY_VERSION, lastUpdateInfo.getMinMandatoryVersion());
		} catch (IOException | SQLException e) {
			status = STATUS.ERROR;
		} finally {
			localIntent.putExtra(EXTRA_STATUS, status);
			LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
		}
	}

	/**
	 * Sorts the change logs by ascending version and keeps the tail starting at the first entry
	 * newer than the installed database. For example, versions 38, 40, 41 and 42 with 40 installed
	 * give [41, 42]; if none is newer the result is null, which makes the text format fall back to
	 * the generic message.
	 */
	private List<ChangeLog> getChangeLogs() throws IOException, JSONException {
		String jsonStr = JsonUtils.getJsonFromUrl(Configuration.getInstance().getMapix().getChangelogUrl(Locale.getDefault()));
		Type type = new TypeToken<List<ChangeLog>>() {}.getType();
		List<ChangeLog> result = new Gson().fromJson(jsonStr, type);
		Collections.sort(result);

		final int currentDbVersion = PrefsHelper.getInstalledDatabaseVersion(this);
		boolean isChangeLogsFiltered = false;
		for (int count = 0, size = result.size(); count < size; count++) {
			if (result.get(count).getVersion() > currentDbVersion) {
				result = result.subList(count, result.size());
				isChangeLogsFiltered = true;
				break;
			}
		}

		if (!isChangeLogsFiltered) {
			result = null;
		}

		return result;
	}

	/**
	 * Sends an initial PROGRESSING broadcast at 0%, then one broadcast per buffer read as the file
	 * is written into app-private storage.
	 */
	private void downloadUpdateFile(String urlString, String tmpFileName) throws InterruptedException, IOException {
		status = STATUS.PROGRESSING;
		Intent localIntent = new Intent(BROADCAST_UPDATE)
			.putExtra(EXTRA_STATUS, status)
			.putExtra(EXTRA_PROGRESSION, 0);
		LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);

		InputStream input = null;
		FileOutputStream output = null;
		try {
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(DOWNLOAD_CONNECT_TIMEOUT_MS);
			connection.setReadTimeout(DOWNLOAD_READ_TIMEOUT_MS);
			connection.connect();

			// this will be useful so that you can show a typical 0-100% progress bar
			long estimatedFileLength = connection.getContentLength();
			// Factor that turns a byte count into a percentage; when the server reports no length,
			// it is 0 and progress stays at 0.
			final double opti_percent_fileLength = estimatedFileLength > 0 ? 100.0 / estimatedFileLength : 0d;

			// download the file
			input = new BufferedInputStream(connection.getInputStream());
			output = openFileOutput(tmpFileName, Context.MODE_PRIVATE);

			byte data[] = new byte[1024];
			long total = 0;
			int count;
			// Cancellation is checked after each read but before that buffer is written, and the
			// partially written temporary file is left as it is.
			while ((count = input.read(data)) != -1) {
				if (interruptRequested) {
					interruptRequested = false;
					throw new InterruptedException();
				}
				total += count;
				// publishing the progress....
				final int progression = (int) (total * opti_percent_fileLength);
				localIntent = new Intent(BROADCAST_UPDATE).putExtra(EXTRA_STATUS, status);
				final int progressionToSend = progression > 100 ? 100 : progression;
				localIntent = localIntent.putExtra(EXTRA_PROGRESSION, progressionToSend);
				LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);

				// Write buffer to temporary file
				output.write(data, 0, count);
			}
			output.flush();

			Log.d("UpdateService", "Update file downloaded to " + getFilesDir().getAbsolutePath() + File.separator + tmpFileName);
		} finally {
			// Each stream is closed in its own try, so a failure closing the output does not
			// prevent closing the input.
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					Log.e("UpdateService", "Error closing stream", e);
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					Log.e("UpdateService", "Error closing stream", e);
				}
			}
		}
	}

	/**
	 * The old database file is deleted before the new one is extracted under the same name in the
	 * files directory.
	 */
	private void uncompressUpdateFile(String tmpFileName, String ratpDbFileName) {
		// Delete old database file
		deleteFile(ratpDbFileName);
		// Uncompress it
		final GZipFile gZipper = new GZipFile();
		gZipper.gunzipIt(getFilesDir().getAbsolutePath() + File.separator + tmpFileName, getFilesDir().getAbsolutePath() + File.separator + ratpDbFileName);
	}

	/**
	 * The update is accepted only if the temporary file exists and its size exactly matches the
	 * length advertised in the cached UpdateInfo; an open failure or a size read error makes it
	 * fail.
	 */
	private boolean checkUpdateFile(String fileName) {
		boolean isOk = true;
		FileInputStream file = null;
		try {
			file = openFileInput(fileName);
		} catch (final Exception e) {
			isOk = false;
		}
		if (isOk) {
			isOk = false;
			try {
				isOk = file.getChannel().size() == lastUpdateInfo.getLength();
			} catch (final IOException e) {
			}
		}

		if (file != null) {
			try {
				file.close();
			} catch (final IOException e) {
				Logs.e(new Object() {}, "Une erreur est survenue lors de la fermeture du stream", e);
			}
		}

		return isOk;
	}

	/**
	 * Filled by Gson from the info JSON, whose keys must match the field names, including the
	 * lowercase minmandatoryversion.
	 */
	public static class UpdateInfo {
		private String url;
		private int length;
		private int version;
		private int minmandatoryversion;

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

		public int getMinMandatoryVersion() {
			return minmandatoryversion;
		}

		public void setMinMandatoryVersion(int minMandatoryVersion) {
			this.minmandatoryversion = minMandatoryVersion;
		}
	}

	/**
	 * Ordered by version alone, ascending, which is the order getChangeLogs relies on when it cuts
	 * the list.
	 */
	public class ChangeLog implements Comparable<ChangeLog> {
		private int version;
		private String msg;
		private String date;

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
			return (version < another.version ? -1 : (version == another.version ? 0 : 1));
		}
	}
}

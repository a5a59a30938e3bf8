/*
 * Reports the external storage state and logs the storage directories known to Environment, a
 * Context and ContextCompat, at verbose level under the class's simple name. The two state checks
 * read Environment.getExternalStorageState on each call. The three listing methods only write to
 * the log and return nothing, so they serve to inspect a device's storage layout.
 */
package fr.bramero.mobile.tools.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.io.File;

public class StorageUtils
{
	/**
	 * Shared tag for every log call in this class; it is derived from the class, so it follows a
	 * rename.
	 */
	private final static String TAG = StorageUtils.class.getSimpleName();

	/**
	 * Checks if external storage is available for read and write
	 */
	public static boolean isExternalStorageWritable()
	{
		// Only the mounted state counts as writable, so a read-only mount returns false here.
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	/**
	 * Checks if external storage is available to at least read
	 */
	public static boolean isExternalStorageReadable()
	{
		String state = Environment.getExternalStorageState();
		// Also accepts the read-only mount, so this is true whenever isExternalStorageWritable is,
		// and also for read-only media.
		return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	/**
	 * Logs the storage directories exposed by Environment
	 */
	@SuppressWarnings("deprecation")
	public static void listEnvironmentStorageDirectory()
	{
		// The deprecation suppression on this method covers these static Environment getters.
		Log.v(TAG, "getDataDirectory: " + Environment.getDataDirectory().getAbsolutePath());
		Log.v(TAG, "getDownloadCacheDirectory: " + Environment.getDownloadCacheDirectory().getAbsolutePath());
		Log.v(TAG, "isExternalStorageEmulated? " + Environment.isExternalStorageEmulated());
		Log.v(TAG, "getExternalStorageDirectory: " + Environment.getExternalStorageDirectory().getAbsolutePath());
		Log.v(TAG, "getExternalStoragePublicDirectory ALARMS: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS).getAbsolutePath());
		Log.v(TAG, "getExternalStoragePublicDirectory DCIM: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
		// DIRECTORY_DOCUMENTS only exists from KitKat on, so older devices skip this line.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			Log.v(TAG, "getExternalStoragePublicDirectory DOCUMENTS: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());
		}
		Log.v(TAG, "getExternalStoragePublicDirectory DOWNLOADS: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
		Log.v(TAG, "getExternalStoragePublicDirectory MOVIES: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath());
		Log.v(TAG, "getExternalStoragePublicDirectory MUSIC: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath());
		Log.v(TAG, "getExternalStoragePublicDirectory NOTIFICATIONS: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS).getAbsolutePath());
		Log.v(TAG, "getExternalStoragePublicDirectory PICTURES: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
		Log.v(TAG, "getExternalStoragePublicDirectory PODCASTS: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS).getAbsolutePath());
		Log.v(TAG, "getExternalStoragePublicDirectory RINGTONES: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).getAbsolutePath());
		Log.v(TAG, "getRootDirectory: " + Environment.getRootDirectory().getAbsolutePath());
	}

	public static void listContextStorageDirectory(Context context)
	{
		Log.v(TAG, "getCacheDir: " + context.getCacheDir().getAbsolutePath());
		// getDir creates a private app directory with this name if needed, so calling this method
		// leaves that directory behind.
		Log.v(TAG, "getDir: " + context.getDir("testfile.tmp", Context.MODE_PRIVATE).getAbsolutePath());
		Log.v(TAG, "getFilesDir: " + context.getFilesDir().getAbsolutePath());
		// Call this method only while external storage is mounted, because the external cache and
		// files directories are used here without a null check.
		Log.v(TAG, "getExternalCacheDir: " + context.getExternalCacheDir().getAbsolutePath());
		// getExternalFilesDir creates the named subfolder under the app's external files area.
		Log.v(TAG, "getExternalFilesDir: " + context.getExternalFilesDir("testfile.tmp").getAbsolutePath());
		Log.v(TAG, "getObbDir: " + context.getObbDir().getAbsolutePath());
	}

	public static void listContextCompatStorageDirectory(Context context)
	{
		// The compat arrays hold one entry per storage volume, and an entry is null for a volume
		// that is not available, which is logged as unavailable.
		File[] files = ContextCompat.getExternalCacheDirs(context);
		for(int i = 0; i < files.length; i++)
		{
			Log.v(TAG, "getExternalCacheDirs " + i + ": " + (files[i] == null ? "unavailable" : files[i].getAbsolutePath()));
		}

		files = ContextCompat.getExternalFilesDirs(context, "");
		for(int i = 0; i < files.length; i++)
		{
			Log.v(TAG, "getExternalFilesDirs " + i + ": " + (files[i] == null ? "unavailable" : files[i].getAbsolutePath()));
		}

		files = ContextCompat.getObbDirs(context);
		for(int i = 0; i < files.length; i++)
		{
			Log.v(TAG, "getObbDirs " + i + ": " + (files[i] == null ? "unavailable" : files[i].getAbsolutePath()));
		}
	}
}

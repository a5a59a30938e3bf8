/*
 * Stores bus PDF files in the application cache directory, one per line code, and expires them
 * after thirty days. loadFile always returns the expected File, deleting it first if it is stale,
 * so callers test exists() before writing it through saveFile; clear removes only files carrying
 * the prefix, leaving the directory's other files alone.
 */
package com.lansavo.ratp.helper.pdfbus;

import android.content.Context;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.helper.PrefsHelper;
import fr.bramero.mobile.tools.utils.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Calendar;

class PdfBusCache {

	/**
	 * Thirty days in milliseconds, 2,592,000,000; the 1000L keeps the product in long arithmetic,
	 * where an int would overflow.
	 */
	private static final long VALIDITY_CACHE = 1000L * 60 * 60 * 24 * 30;

	private static final String PREFIX_PDF = "BusPdf_";

	private File mCacheDirectory;

	/*
	 * ##################################################### ############
	 * Constructor ############
	 */

	public PdfBusCache(Context context) {
		mCacheDirectory = context.getApplicationContext().getCacheDir();
	}

	/*
	 * ##################################################### ############
	 * Manage
	 * cache###############################################################
	 */

	public void clear() {
		if (mCacheDirectory != null && mCacheDirectory.listFiles() != null) {
			for (File fileCache : mCacheDirectory.listFiles()) {
				if (fileCache.getName().startsWith(PREFIX_PDF)) {
					fileCache.delete();
				}
			}
		}
	}

	public boolean saveFile(InputStream is, File file) {
		return FileUtils.copyFile(is, file);
	}

	public File loadFile(Line line) {
		File file = new File(mCacheDirectory, getFileName(line));
		if (file.exists() && Calendar.getInstance().getTimeInMillis() - file.lastModified() > VALIDITY_CACHE) {
			file.delete();
		}
		return file;
	}

	protected String getFileName(Line line) {
		// Line code 38 gives BusPdf_38.pdf.
		return PREFIX_PDF + line.getCode() + ".pdf";
	}

	public boolean checkTimeZone(Context context, String currentTimezone) {
		boolean isSaveTimeZone = false;
		if (context != null && currentTimezone != null) {
			String prefTimeZone = PrefsHelper.getPdfBusCacheTimeZone(context);
			// False when either value is null or the zones differ, which makes the manager wipe
			// the cache.
			isSaveTimeZone = currentTimezone.equals(prefTimeZone);
		}
		return isSaveTimeZone;
	}

}

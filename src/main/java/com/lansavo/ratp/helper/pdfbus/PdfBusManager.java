/*
 * Delivers a line's bus PDF to a callback, using the cache and downloading only when no valid copy
 * exists. One shared instance keeps the time-zone parameter read at construction; getFile clears
 * the cache when that zone differs from the stored one, then RecoverFileTask loads or downloads in
 * the background and reports on the main thread.
 */
package com.lansavo.ratp.helper.pdfbus;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.helper.PrefsHelper;
import fr.bramero.mobile.tools.utils.FileUtils;
import com.lansavo.ratp.util.parameters.ParametersManager;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class PdfBusManager {

    private static PdfBusManager sPdfBusManager = null;

    private String mCurrentTimeZone;
    protected PdfBusCache mCache;
    protected PdfBusDownloader mDownloader;

    private PdfBusManager(Context context) {
        // Read once, so a later parameter change is not seen by this instance.
        mCurrentTimeZone = ParametersManager.getInstance().getParameters().summerTime;
        mCache = new PdfBusCache(context.getApplicationContext());
        mDownloader = new PdfBusDownloader();
    }

    public static PdfBusManager getInstance(Context context) {
        if (sPdfBusManager == null) {
            sPdfBusManager = new PdfBusManager(context.getApplicationContext());
        }
        return sPdfBusManager;
    }

    public File copyToExternalCacheDir(Context context, File pdfBusFile) {
        File pdfBusFileCopy = null;
        if (context != null) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                File pdfDir = new File(externalCacheDir, "pdf");
                pdfDir.mkdir();

                // Fixed name, so each copy replaces the previous one; null is returned when the
                // context or external cache is missing or the copy fails.
                File filePdf = new File(pdfDir, "bus_pdf_horaires.pdf");
                if (filePdf.exists()) {
                    filePdf.delete();
                }
                if (FileUtils.copyFile(pdfBusFile, filePdf)) {
                    pdfBusFileCopy = filePdf;
                }
            }
        }
        return pdfBusFileCopy;
    }

    public void getFile(Context context, Line line, PdfBusCallback callback) {
        // Errors here are reported synchronously, before any task starts.
        if (line == null || TextUtils.isEmpty(line.getCode())) {
            if (callback != null) {
                callback.onPdfBusError();
            }
            return;
        }

        // Storing the new zone after clearing means the purge happens once per zone change.
        if (!mCache.checkTimeZone(context, mCurrentTimeZone)) {
            mCache.clear();
            PrefsHelper.setPdfBusCacheTimeZone(context, mCurrentTimeZone);
        }

        RecoverFileTask lTaskDownload = new RecoverFileTask(callback);
        lTaskDownload.execute(line);
    }

    public boolean isPdfCache(Line line) {
        if (line == null) {
            return false;
        }

        // loadFile also deletes a stale file, so this check can remove it.
        File pdf = mCache.loadFile(line);
        if (pdf != null && pdf.exists()) {
            return true;
        }

        return false;
    }

    class RecoverFileTask extends AsyncTask<Line, Void, File> {

        /**
         * Weak reference, so a pending task does not keep the callback alive; if it has been
         * collected the result is dropped.
         */
        private WeakReference<PdfBusCallback> mWeakCallback;
        private boolean mIsPdfFromCache;

        public RecoverFileTask(PdfBusCallback callback) {
            this.mWeakCallback = new WeakReference<PdfBusCallback>(callback);
            // Starts true and is cleared only when a download is attempted.
            this.mIsPdfFromCache = true;
        }

        @Override
        protected File doInBackground(Line... params) {
            final Line lLine = params[0];
            File file = mCache.loadFile(lLine);

            if (!file.exists()) {
                this.mIsPdfFromCache = false;
                InputStream is = mDownloader.downloadPdf(lLine, mCurrentTimeZone);

                // A failed download writes nothing, so the file stays absent and onPostExecute
                // reports an error.
                if (is != null) {
                    mCache.saveFile(is, file);
                }
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            if (mWeakCallback.get() != null) {
                if (file.exists()) {
                    mWeakCallback.get().onPdfBusAvailable(file, mIsPdfFromCache);
                } else {
                    mWeakCallback.get().onPdfBusError();
                }
            }
        }
    };

}

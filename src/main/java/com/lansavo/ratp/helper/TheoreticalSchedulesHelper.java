/*
 * Builds the PDF URL of a line's timetable, checks on a background thread whether that URL
 * answers, and downloads the PDF to external storage before handing it to a PDF viewer app.
 * getDownloadUrl combines a seasonal prefix from the shared parameters with a path chosen by the
 * line's group id. isUrlAvailable reports a reachable URL through the listener. downloadAndOpenPDF
 * starts an AsyncTask, and its static running flag makes new requests be ignored while one is in
 * progress. Download or viewer failures reach the listener as localized messages.
 */
package com.lansavo.ratp.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.util.NetworkUtils;
import com.lansavo.ratp.util.parameters.ParametersManager;

import fr.bramero.mobile.tools.utils.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper to download the theoretical schedules.
 */
public class TheoreticalSchedulesHelper {
    private static final int CONNECTION_CHECK_TIMEOUT = 500;
    /**
     * The path fragments below are joined to this base as base + part + prefix + code + ".pdf".
     */
    private static final String BASE_PDF_URL = "http://www.bramero.fr/informer/picts/plans/pdf/";
    private static final String BUS_PARIS_PART = "bus_paris/";
    private static final String BUS_BANLIEUE_PART = "bus_banlieue/";
    private static final String BUS_SPECIAUX_PART = "bus_speciaux/";
    private static final String NOCTILIEN_PART = "noctilien/";
    private static final String RESEAUX_PART = "reseaux/";

    /**
     * Keys are upper-cased line codes and values are the codes used in the PDF file name. Only
     * getTransportPartUrl reads it, and it is wrapped unmodifiable, so the table cannot change
     * after class initialization.
     */
    private static final Map<String, String> MAP_LINE_CODE;
    static {
        Map<String, String> lineMap = new HashMap<String, String>();
        lineMap.put("ORV", "orlyval");
        lineMap.put("330", "530");
        lineMap.put("208A", "208");
        lineMap.put("208B", "208");
        lineMap.put("208S", "208");
        lineMap.put("AMIBUS", "592");
        lineMap.put("BALABUS", "7");
        lineMap.put("CHOISYB", "582");
        lineMap.put("MONAST", "572");
        lineMap.put("MONTBUS", "526");
        lineMap.put("MONTMAR", "8");
        lineMap.put("NAVETTE", "587");
        lineMap.put("ORLYBUS", "283");
        lineMap.put("PC1", "97");
        lineMap.put("PC3", "99");
        lineMap.put("ROISSYB", "352");
        lineMap.put("SUBB", "571");
        lineMap.put("TILLBUS", "515");
        lineMap.put("TIM", "569");
        lineMap.put("TUB", "546");
        lineMap.put("TUC", "574");
        lineMap.put("TUVIM", "589");
        lineMap.put("TVM", "14");
        lineMap.put("V1", "542");
        lineMap.put("V2", "583");
        lineMap.put("V3", "581");
        lineMap.put("V4", "562");
        lineMap.put("V5", "584");
        lineMap.put("V6", "593");
        lineMap.put("V7", "585");
        MAP_LINE_CODE = Collections.unmodifiableMap(lineMap);
    }

    /**
     * Download the pdf and open it in an application to display it.
     * @param context Context
     * @param urlDocument URL of the pdf.
     * @param pdfDownloadListener Listener warned when an error occur or if there is not pdf viewer found.
     */
    public static synchronized void downloadAndOpenPDF(Context context, String urlDocument,
            TheoreticalSchedulesListener pdfDownloadListener) {
        // The request is dropped silently, with no listener call, when a download is already
        // running or the context is null.
        if (!DownloadTheoreticalSchedules.isRunning() && context != null) {
            DownloadTheoreticalSchedules downloadTheoreticalSchedules = new DownloadTheoreticalSchedules(
                    context);
            downloadTheoreticalSchedules.setListener(pdfDownloadListener);
            downloadTheoreticalSchedules.execute(urlDocument);
        }

    }

    /**
     * Check if a document is available in a thread.
     * @param urlDocument URL of the document.
     * @param networkListener Listener warned if the document is available.
     */
    public static void isUrlAvailable(Context context, final String urlDocument,
            final TheoreticalSchedulesListener networkListener) {
        // Nothing is probed when the URL is null or no network is connected. In those cases, and
        // when the probe fails, the listener is never called.
        if (urlDocument != null && NetworkUtils.isNetworkConnected(context)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (NetworkUtils.isConnectionToUrl(urlDocument,
                            CONNECTION_CHECK_TIMEOUT)) {
                        // This runs on the worker thread, not the UI thread, so a listener that
                        // touches views must switch threads itself.
                        networkListener.onTheoreticalSchedulesAvailable(urlDocument);
                    }

                }
            }, "ThreadCheckTheoreticalSchedules").start();
        }
    }

    /**
     * Get the download url of the theoretical schedules.
     * @param context Context
     * @param line Line to download the document.
     * @return url for the theoretical schedules.
     */
    public static String getDownloadUrl(Context context, Line line) {
        String urlPDF = null;
        if (context != null) {
            // The summerTime parameter supplies the seasonal prefix. When it is null, no URL is
            // built and null is returned.
            String horaires = ParametersManager.getInstance().getParameters().summerTime;
            if (horaires != null) {
                // A value such as "Abc" becomes the prefix "abc_". doInBackground later cuts the
                // file name at the last underscore.
                String transportPartUrl = getTransportPartUrl(line, horaires.toLowerCase() + "_");
                if (transportPartUrl != null) {
                    urlPDF = BASE_PDF_URL + transportPartUrl + ".pdf";
                }
            }
        }
        return urlPDF;
    }

    /*
     * ##############################################################
     * ###################      PRIVATE PART     ################### 
     * ##############################################################
     */

    private static String getTransportPartUrl(Line line, String horaires) {
        String transportPartUrl = null;
        // Group ids without a case leave the result null, so getDownloadUrl returns null for them.
        switch (line.getGroupOfLines().getId()) {
            case 1:
                // equals is case-sensitive, so in this group only the exact code "Orv" gets a URL.
                // Its upper-cased form is the map key.
                if (line.getCode().equals("Orv")) {
                    transportPartUrl = BUS_SPECIAUX_PART + horaires
                            + MAP_LINE_CODE.get(line.getCode().toUpperCase());
                }
                break;
            case 5:
                String code;
                try{
                    // The map lookup uses the upper-cased code, but an unmapped code is kept with
                    // its original case.
                    if (MAP_LINE_CODE.containsKey(line.getCode().toUpperCase())) {
                        code = MAP_LINE_CODE.get(line.getCode().toUpperCase());
                    } else {
                        code = line.getCode();
                    }
                    // A non-numeric code throws NumberFormatException here and falls through to
                    // the digit-only retry below.
                    int i = Integer.parseInt(code);
                    // Integer division picks the folder. For example, 38 gives j = 0 and the Paris
                    // path "bus_paris/abc_38". 283 gives j = 2, then 200, and the path
                    // "bus_banlieue/200/abc_283".
                    int j = i / 100;
                    if (j <= 0) {
                        transportPartUrl = BUS_PARIS_PART + horaires + code.toLowerCase();
                    } else {
                        j *= 100;
                        transportPartUrl = BUS_BANLIEUE_PART + j + "/" + horaires + code.toLowerCase();
                    }
                } catch(Exception e1){
                    try {
                        // Keep only the digits of the line code
                        code = line.getCode().toLowerCase().replaceAll("\\D", "");
                        int i = Integer.parseInt(code);
                        int j = i / 100;
                        if (j <= 0) {
                            transportPartUrl = BUS_PARIS_PART + horaires + i;
                        } else {
                            j *= 100;
                            transportPartUrl = BUS_BANLIEUE_PART + j + "/" + horaires + i ;
                        }
                    } catch (NumberFormatException e) {} 
                }
                break;
            case 6:
                // The code is used as is, lower-cased, without the map or the hundreds folder.
                transportPartUrl = NOCTILIEN_PART + horaires + line.getCode().toLowerCase();
                break;
            case 4:
                transportPartUrl = RESEAUX_PART + horaires + line.getCode().toLowerCase();
                break;
        }
        return transportPartUrl;
    }

    private static class DownloadTheoreticalSchedules extends AsyncTask<String, Void, File> {
        /**
         * Static, so it spans all task instances. It is set in onPreExecute and cleared in
         * onPostExecute or onCancelled, and volatile makes those writes visible to any thread
         * calling isRunning.
         */
        private static volatile boolean running = false;
        private TheoreticalSchedulesListener listener;
        private Context context;

        public static boolean isRunning() {
            return running;
        }

        public void setListener(TheoreticalSchedulesListener listener) {
            this.listener = listener;
        }

        public DownloadTheoreticalSchedules(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            running = true;
        }

        @Override
        protected File doInBackground(String... params) {
            HttpURLConnection urlConnection;
            File file = null;
            try {
                String urlPDF = params[0];

                // The name is the text after the last underscore. For example,
                // ".../bus_paris/abc_38.pdf" gives "38.pdf".
                String filename = urlPDF.substring(urlPDF.lastIndexOf("_") + 1);
                URL url = new URL(urlPDF);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.connect();
                File SDCardRoot = Environment.getExternalStorageDirectory();
                // The file sits at the root of external storage, and FileOutputStream overwrites
                // an existing file with the same name.
                file = new File(SDCardRoot, filename);
            } catch (Exception e) {
                return null;
            }

            FileOutputStream fileOutput = null;
            InputStream inputStream = null;
            try {
                fileOutput = new FileOutputStream(file);
                inputStream = urlConnection.getInputStream();
                // A 1 MiB buffer. The loop ends when read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024 * 1024];
                int bufferLength = 0;
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                }
                // Closing here lets a write error raised on close be caught and turned into a null
                // result. The finally block still hands both streams to StreamUtils.close.
                fileOutput.close();
            } catch (Exception e) {
                return null;
            } finally {
                StreamUtils.close(inputStream);
                StreamUtils.close(fileOutput);
                urlConnection.disconnect();
            }
            return file;
        }

        @Override
        protected void onPostExecute(File pdf) {
            super.onPostExecute(pdf);
            if (pdf != null) {
                Uri path = Uri.fromFile(pdf);
                try {
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(path, "application/pdf");
                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(pdfIntent);
                } catch (Exception e) {
                    listener.onTheoreticalSchedulesDownloadError(context
                          .getString(R.string.theoretical_schedules_error_no_pdf_app));
                }
            } else {
                listener.onTheoreticalSchedulesDownloadError(context
                        .getString(R.string.theoretical_schedules_error_download));
            }
            // The flag is cleared last, so a new download cannot start until the viewer has
            // launched or the error has been reported.
            running = false;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled AsyncTask does not run onPostExecute, so without this reset a cancelled
            // task would block every later download.
            running = false;
        }
    }

    /**
     * onTheoreticalSchedulesAvailable arrives on the isUrlAvailable worker thread, while the error
     * callback runs on the UI thread from onPostExecute.
     */
    public interface TheoreticalSchedulesListener {

        /**
         * Called if a document is available.
         * @param url Url of the document.
         */
        void onTheoreticalSchedulesAvailable(String url);

        /**
         * Called if an error occur during the document download.
         * @param error Error message.
         */
        void onTheoreticalSchedulesDownloadError(String error);
    }
}

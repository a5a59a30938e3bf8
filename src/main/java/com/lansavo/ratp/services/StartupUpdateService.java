package com.lansavo.ratp.services;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.container.services.maratp.MaRatpEventManager;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ColumnsIndexCache;

import java.io.IOException;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service launching the update of the alerts with MaRatp
 */
public class StartupUpdateService extends IntentService {

    /**
     * Constructor
     */
    public StartupUpdateService() {
        super("RATPTraficService");
        Log.i("RATP", "Starting the update service.");
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Service#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("RATP", "OnDestroy: Stopping the update service.");
    }

    /**
     * Method called to do the update request
     *
     * @param intent
     */
    @Override
    protected void onHandleIntent(final Intent intent) {
        Log.i("RATP", "Launching the update request...");
        try {
            final AccountManager mAccountManager = AccountManager.get(RatpApplication.getInstance());
            Account[] accounts=null;
            // GET_ACCOUNTS is a runtime permission. Without it, accounts stays null and the token
            // path below is used instead of the sync adapter.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
                accounts = mAccountManager.getAccountsByType("com.lansavo.ratp.authenticator");
            }

            // With an account, the work is handed to the provider's sync adapter and nothing is
            // sent from here. Only the first account is used.
            if (accounts != null && accounts.length > 0) {
                Account account = accounts[0];
                Bundle settingsBundle = new Bundle(1);
                settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
                ContentResolver.requestSync(account, "com.lansavo.ratp.provider", settingsBundle);
            } else if (PrefsHelper.isTokenValid(getApplicationContext())) {
                final String authToken = PrefsHelper.getToken(getApplicationContext());

                RatpApplication.getInstance().setMaRatpState(RatpApplication.MARATP_STATE.LOADING);
                // Deletions run first. The updateAlerts query skips deleted alerts, so a deleted
                // alert that is also dirty is not sent as an update.
                deleteAlerts(authToken);
                addAlerts(authToken);
                updateAlerts(authToken);
                RatpApplication.getInstance().setMaRatpState(RatpApplication.MARATP_STATE.OK);
            }
        } catch (IOException e) {
            // A failure stops the remaining steps. Alerts already processed keep their cleared
            // flags, and the rest stay flagged for a later run.
            RatpApplication.getInstance().setMaRatpState(RatpApplication.MARATP_STATE.ERROR);
            e.printStackTrace();
        } catch (JSONException e) {
            RatpApplication.getInstance().setMaRatpState(RatpApplication.MARATP_STATE.ERROR);
            e.printStackTrace();
        }
        Log.i("RATP", "Finished the update request...");
        // MERGE_DONE is also sent after the sync request, even though that call only queues the
        // sync.
        MaRatpEventManager.getInstance().eventBus.broadcastEvent(MaRatpEventManager.EVENT_TYPE.MERGE_DONE.getTypeId());
    }

    /**
     * This method try to update edit alerts marked as dirty requested to MaRatp
     *
     * @param token
     *            The login token to use to execute these operations
     * @return The number of alerts updated
     * @throws IOException
     * @throws JSONException
     */
    private int updateAlerts(final String token) throws IOException, JSONException {
        Log.i("RATP", "Modifying alerts...");
        DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(getApplicationContext());

        // 1/ récupération des alertes en base dirty=true (à loger)

        Cursor cursor = getApplicationContext().getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, RATPProvider.ProviderConstants.ALERT_COLUMNS, "dirty = 1 AND deleted = 0 AND megalo_id > 0", null, null);
        // Only alerts changed locally, not deleted, that already have a server id are selected.
        // Alerts without an id go through addAlerts.
        ColumnsIndexCache cursorCache = new ColumnsIndexCache(cursor);

        // This is the number of rows selected, not the number the server accepted. With an empty
        // token nothing is sent, but the count is still returned.
        int returnInt = cursor.getCount();

        // 2/ requêtage : on boucle sur chaque alerte
        try {
        if (!TextUtils.isEmpty(token)) {

            while (cursor.moveToNext()) {
                int megaloId = cursorCache.getInt("megalo_id");
                String line = cursorCache.getString("line");
                String days = cursorCache.getString("days");
                String start_hour = cursorCache.getString("start_hour");
                String end_hour = cursorCache.getString("end_hour");

                JSONObject result = MaRATP.updateAlertingPeriod(httpClient, token, megaloId, line, days, start_hour, end_hour, "", "");

                // 3/ check que megalo envoie un OK à chaque alerte
                if (result.has("data")) {
                    // 4/ on passe dirty à false
                    ContentValues values = new ContentValues();
                    // This runs only when the reply holds "data". Any other reply leaves the row
                    // dirty, so it is sent again next time.
                    values.put("days", days);
                    values.put("start_hour", start_hour);
                    values.put("end_hour", end_hour);
                    values.put("line", line);
                    values.put("deleted", 0);
                    values.put("dirty", 0);

                    Uri uri = Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true));
                    // Rows are matched by server id, so every local row carrying that id is
                    // updated.
                    getApplicationContext().getContentResolver().update(uri, values, "megalo_id = " + megaloId, null);
                }
            }
        }

        } finally {
            cursor.close();
        }

        Log.i("RATP", returnInt > 0 ? returnInt + " Alerts modified!" : "No alert no update...");
        return returnInt;
    }

    /**
     * This method try to add alerts marked as to be added and requested to MaRatp
     *
     * @param token
     *            The login token to use to execute these operations
     * @return The number of alerts added
     * @throws IOException
     * @throws JSONException
     */
    private int addAlerts(final String token) throws IOException, JSONException {
        Log.i("RATP", "Adding alerts...");

        DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(getApplicationContext());

        // 1/ récupération des alertes en base non delete et megalo = vide
        Cursor cursor = getApplicationContext().getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, RATPProvider.ProviderConstants.ALERT_COLUMNS, "deleted = 0 AND megalo_id <= 0", null, null);
        ColumnsIndexCache cursorCache = new ColumnsIndexCache(cursor);

        // As in updateAlerts, this counts rows selected, not alerts created.
        int returnInt = cursor.getCount();

        // 2/ Pour chaque alerte : requêtage sur megalo
        try {
        if (!TextUtils.isEmpty(token)) {
            while (cursor.moveToNext()) {
                String line = cursorCache.getString("line");
                String days = cursorCache.getString("days");
                String start_hour = cursorCache.getString("start_hour");
                String end_hour = cursorCache.getString("end_hour");

                // 3/ check que megalo envoie un ok et un id
                JSONObject json = MaRATP.createAlertingPeriodSimple(httpClient, token, line, days, start_hour, end_hour);

                if (json.has("data")) {
                    // 4/ récupération de megalo_id
                    int megaloId = json.optJSONObject("data").optInt("id");
                    // optInt gives 0 when "id" is missing. Such rows keep megalo_id at 0 or less
                    // and are picked up again on the next run.
                    if (megaloId > 0) {
                        // 5/ store en base (et dirty à 0) de l'alerte
                        final int id = cursorCache.getInt("_id");
                        ContentValues values = new ContentValues();
                        values.put("megalo_id", megaloId);
                        values.put("deleted", 0);
                        values.put("dirty", 0);

                        getApplicationContext().getContentResolver().update(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), values,
                                "_id = " + id, null);
                    }
                }

            }
        }

        } finally {
            cursor.close();
        }

        Log.i("RATP", returnInt > 0 ? returnInt + " Alerts added!" : "No alert to add...");
        return returnInt;
    }

    /**
     * This method try to delete alerts marked as to be deleted and requested to MaRatp
     *
     * @param token
     *            The login token to use to execute these operations
     * @return The number of alerts deleted, or -1 if the query failed
     * @throws IOException
     * @throws JSONException
     */
    private int deleteAlerts(final String token) throws IOException, JSONException {
        Log.i("RATP", "Deleting alerts...");

        DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(getApplicationContext());

        // 1/ récupération des alertes en base dont deleted à true
        Cursor cursor = getApplicationContext().getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, new String[] { "megalo_id" }, "deleted = 1", null, null);
        ColumnsIndexCache cursorCache = new ColumnsIndexCache(cursor);

        int returnInt;
        if (cursor != null) {
            returnInt = cursor.getCount();
            try {
            if (!TextUtils.isEmpty(token)) {

                while (cursor.moveToNext()) {
                    int megaloId = cursorCache.getInt("megalo_id");

                    // 2/ Pour chaque alerte, requêtage sur megalo
                    if (megaloId > 0) {
                        JSONObject json = MaRATP.deleteAlertingPeriod(httpClient, token, megaloId);

                        // 3/ check que megalo envoie un ok
                        if (json.has("id")) {
                            // 4/ get megalo_id du json retour et suppression en base filtrée sur ce dernier
                            int returnedMegaloId = json.optInt("id", 0);
                            getApplicationContext().getContentResolver().delete(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)),
                                    "megalo_id = " + returnedMegaloId, null);
                        }
                    } else {
                        // An alert never created on the server, with megalo_id 0 or less, is only
                        // removed locally.
                        getApplicationContext().getContentResolver().delete(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), "megalo_id = " + megaloId + " AND deleted = 1", null);
                    }
                }
                Log.i("RATP", returnInt > 0 ? returnInt + " Alerts deleted!" : "No alert to delete.");
            }
            } finally {
                cursor.close();
            }
        } else {
            // -1 means the query returned no cursor, while 0 means no alert is flagged for
            // deletion.
            returnInt = -1;
        }

        return returnInt;
    }
}

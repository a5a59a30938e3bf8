/*
 * On launch, refreshes the signed-in user's data along one of four paths chosen from the current
 * connection. With no connection it does nothing. A named user with a valid token gets an
 * expedited, forced sync request on the first account of the authenticator type. Otherwise, if the
 * token stored in preferences is valid, a merge runs on this worker and the application state goes
 * from LOADING to OK or ERROR. Failing all of that, an "AlertAddingError" broadcast is sent.
 */
package fr.bramero.mobile.job;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;
import com.lansavo.ratp.container.services.maratp.MaRatpConnectionManager;
import com.lansavo.ratp.container.services.maratp.MaRatpEventManager;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.sync.MergerTool;
import com.lansavo.ratp.util.NetworkUtils;

/**
 * This service allows to query a connected user data when application starts.
 */
public class StartupUpdateJobIntentService extends JobIntentService
{
    private static final String TAG = StartupUpdateJobIntentService.class.getSimpleName();

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.i(TAG, "OnDestroy: Stopping the update service.");
    }

    @Override protected void onHandleWork(@NonNull Intent intent)
    {
        Log.i(TAG, "Launching the update request...");
        final Context ctx = getApplicationContext();
        MaRatpConnection connection = MaRatpConnectionManager.getInstance().getConnection();

        if (connection == null)
        {
            Log.i(TAG, "Mode disconnected, no update possible.");
        }
        else if (!connection.isAnonymous() && connection.isTokenValid())
        {
            AccountManager accountManager = AccountManager.get(RatpApplication.getInstance());
            final Account[] accounts = accountManager.getAccountsByType("com.lansavo.ratp.authenticator");

            // With no account of that type, or with no network, this branch ends with no sync
            // request and no broadcast.
            if (accounts.length > 0)
            {
                final Account account = accounts[0];
                Bundle extras = new Bundle(1);
                extras.putBoolean("force", true);
                extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
                boolean isNetworkAvailable = NetworkUtils.isNetworkConnected(ctx);
                if (isNetworkAvailable)
                {
                    ContentResolver.requestSync(account, "com.lansavo.ratp.provider", extras);
                }
            }
        }
        else if (PrefsHelper.isTokenValid(ctx))
        {
            RatpApplication app = RatpApplication.getInstance();
            app.setMaRatpState(RatpApplication.MARATP_STATE.LOADING);

            // doMerge runs synchronously here. MERGE_DONE is broadcast on the event bus only after
            // the state has been set to OK.
            if (!MergerTool.getInstance().doMerge(ctx, connection, 0))
            {
                // Erreur de fusion
                app.setMaRatpState(RatpApplication.MARATP_STATE.ERROR);
            }
            else
            {
                app.setMaRatpState(RatpApplication.MARATP_STATE.OK);

                MaRatpEventManager.getInstance().eventBus.broadcastEvent(MaRatpEventManager.EVENT_TYPE.MERGE_DONE.getTypeId());
            }
        }
        else
        {
            // Reached when neither the connection nor the stored token is valid. Receivers match
            // this intent by its action string alone.
            Intent alertIntent = new Intent("AlertAddingError");
            sendBroadcast(alertIntent);
        }

        Log.i(TAG, "Finished the update request...");
    }
}

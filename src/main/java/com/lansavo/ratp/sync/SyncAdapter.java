package com.lansavo.ratp.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;
import com.lansavo.ratp.container.services.maratp.MaRatpConnectionConnected;
import com.lansavo.ratp.container.services.maratp.MaRatpConnectionManager;
import com.lansavo.ratp.container.services.maratp.MaRatpEventManager;

public class SyncAdapter extends AbstractThreadedSyncAdapter {
    private static final String TAG = SyncAdapter.class.getSimpleName();

	/**
	 * Constructeur de l'adapter. C'est ce que l'on utilise pour merger de données.
	 */
	public SyncAdapter(Context context, boolean autoInitialize) {
		super(context, autoInitialize);
		// This replaces the default handler for every thread of the process, not only the sync
		// thread. Any uncaught throwable is logged here, then passed on to the previous handler.
		final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(Thread thread, Throwable throwable) {
				Log.e(TAG, "Une erreur est survenue lors de la synchronisation", throwable);
				if (previousHandler != null) {
					previousHandler.uncaughtException(thread, throwable);
				}
			}
		});
	}

	/**
	 * Méthode appelée lorsque une synchronisation est demandée par Android.
	 */
	@Override
	public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult sync_result) {
		RatpApplication ratpApplication = RatpApplication.getInstance();
		try {
			MaRatpConnectionManager coManager = MaRatpConnectionManager.getInstance();
			MaRatpConnection co = coManager.getConnection();
			
			// Only a MaRatpConnectionConnected runs the connected scenario. A null or any other
			// connection sets ERROR.
			if(co != null && co instanceof MaRatpConnectionConnected) {
				// The state goes to LOADING first and always ends as OK or ERROR, including when
				// an exception is caught.
				ratpApplication.setMaRatpState(RatpApplication.MARATP_STATE.LOADING);

				// On lance le merger
				if(!MergerTool.getInstance().doMerge(getContext(), co, MergerTool.SCENARIO_CONNECTED)) {
					ratpApplication.setMaRatpState(RatpApplication.MARATP_STATE.ERROR);
				} else {
					// La synchronisation c'est bien passé. On prévient le reste de l'application les synchros c'es terminées.
					ratpApplication.setMaRatpState(RatpApplication.MARATP_STATE.OK);
					// MERGE_DONE is broadcast only after a successful merge, once the state is
					// already OK.
					MaRatpEventManager.getInstance().eventBus.broadcastEvent(MaRatpEventManager.EVENT_TYPE.MERGE_DONE.getTypeId());
				}
			} else {
				Log.i(TAG, "Erreur: impossible de synchroniser car pas de connexion valide.");
				ratpApplication.setMaRatpState(RatpApplication.MARATP_STATE.ERROR);
			}
		} catch(Exception e) {
			Log.e(TAG, "Erreur: impossible de synchroniser à cause d'une erreur inconnue", e);
			ratpApplication.setMaRatpState(RatpApplication.MARATP_STATE.ERROR);
		}
	}	
}

package com.lansavo.ratp.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Le service qui donne au système l'adapter de synchronisation du compte (android.content.SyncAdapter du manifeste) :
 * les synchronisations demandées par ContentResolver.requestSync sur com.lansavo.ratp.provider passent par lui.
 */
public class SyncService extends Service {
	private static final Object LOCK = new Object();
	private static SyncAdapter sSyncAdapter;

	@Override
	public void onCreate() {
		super.onCreate();
		synchronized (LOCK) {
			if (sSyncAdapter == null) {
				sSyncAdapter = new SyncAdapter(getApplicationContext(), true);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return sSyncAdapter.getSyncAdapterBinder();
	}
}

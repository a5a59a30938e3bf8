/*
 * Refreshes the menu's schedule bookmarks in the background. runAsyncTask packs the schedule and
 * alert cache lists into a Bundle and hands them to runAsync with a repeat count and a delay. run
 * unpacks them and updates the application's stored state for each schedule bookmark it already
 * tracks. It then returns the same lists under the output keys.
 */
package com.lansavo.ratp.workers.maratp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.adapters.MenuMaratpAdapter;
import com.lansavo.ratp.bo.ScheduleBookmarkStateAndNextStops;
import com.lansavo.ratp.bo.cache.AlertCache;
import com.lansavo.ratp.bo.cache.ScheduleBookmarkCache;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;

import java.util.ArrayList;

public class RefreshMenuMaratpDataWorker extends Worker {

	private static final String EXTRA_IN_LIST_SCHEDULE_BOOKMARK_CACHE = "EXTRA_IN_LIST_SCHEDULE_BOOKMARK_CACHE";

	public static final String EXTRA_OUT_LIST_SCHEDULE_BOOKMARK_CACHE = "EXTRA_OUT_LIST_SCHEDULE_BOOKMARK_CACHE";

	private static final String EXTRA_IN_LIST_ALERTS_CACHE = "EXTRA_IN_LIST_ALERTS_CACHE";

	private static final String EXTRA_OUT_LIST_ALERTS_CACHE = "EXTRA_OUT_LIST_ALERTS_CACHE";
	
	/**
	 * run stores the input lists in these fields, and getResultToBundle reads them.
	 * getResultToBundle must therefore come after run has set them, because until then both lists
	 * are null.
	 */
	private RatpApplication mRatpApplication;
	private ArrayList<ScheduleBookmarkCache> mScheduleBookmarkCaches;
	private ArrayList<AlertCache> mAlertCaches;

	public RefreshMenuMaratpDataWorker(Context context, WorkerListener workerListener) {
		super(context, workerListener);
		mRatpApplication = RatpApplication.getInstance();
	}

	@Override
	public Bundle run(Context context, Bundle extras) {

		// A list missing from extras comes back null, and refreshScheduleBookmarks then skips it
		// without looping.
		mScheduleBookmarkCaches = extras.getParcelableArrayList(EXTRA_IN_LIST_SCHEDULE_BOOKMARK_CACHE);
		mAlertCaches = extras.getParcelableArrayList(EXTRA_IN_LIST_ALERTS_CACHE);

		refreshScheduleBookmarks(mScheduleBookmarkCaches);
		refreshAlerts(mAlertCaches);

		return getResultToBundle(new Bundle());
	}
	
	private void refreshAlerts(ArrayList<AlertCache> listAlertsCache) {
	}

	private void refreshScheduleBookmarks(ArrayList<ScheduleBookmarkCache> listScheduleCache) {

		if (listScheduleCache != null) {
			for (ScheduleBookmarkCache cache : listScheduleCache) {

				ScheduleBookmarkStateAndNextStops scheduleBookmarkState = mRatpApplication
						.getScheduleBookmarkState(cache.getData());
				// Only bookmarks the application already holds a state for are refreshed. The
				// others get no broadcast and no update.
				if(scheduleBookmarkState != null){
					// Demande de rafraîchissement du favori, on reprend l'état déjà en cache
					Intent i = new Intent("FavoriteRefreshAsked");
					i.putExtra("FAVORITE_ARG", cache.getData());
					getContext().sendBroadcast(i);
					
					// The cache's own state is reused so the menu keeps what it already shows. A
					// cache without one is recorded as LOADING with an empty list of stops.
					ScheduleBookmarkStateAndNextStops s = cache.getScheduleBookmarkStateAndNextStops();
					if (s == null)
						s = new ScheduleBookmarkStateAndNextStops(MenuMaratpAdapter.SCHEDULE_STATE.LOADING, new ArrayList());
	
					mRatpApplication.updateScheduleBookmarkMaratp(cache.getData(), s);
				}
			}
		}
	}
	
	public Bundle getResultToBundle(Bundle b) {

		// These are the same list objects that run received, passed back under the output keys.
		b.putParcelableArrayList(EXTRA_OUT_LIST_SCHEDULE_BOOKMARK_CACHE, mScheduleBookmarkCaches);
		b.putParcelableArrayList(EXTRA_OUT_LIST_ALERTS_CACHE, mAlertCaches);

		return b;
	}

	public void runAsyncTask(ArrayList<ScheduleBookmarkCache> listScheduleBookmarkCache,
			ArrayList<AlertCache> listAlertCache, int maxRepeat, long delayMsRepeat) {

		Bundle b = new Bundle();
		b.putParcelableArrayList(EXTRA_IN_LIST_SCHEDULE_BOOKMARK_CACHE, listScheduleBookmarkCache);
		b.putParcelableArrayList(EXTRA_IN_LIST_ALERTS_CACHE, listAlertCache);
		// maxRepeat and delayMsRepeat are passed to runAsync unchanged; this class does no
		// repeating of its own.
		runAsync(b, maxRepeat, delayMsRepeat);
	}
}

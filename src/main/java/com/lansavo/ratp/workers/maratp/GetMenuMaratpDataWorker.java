/*
 * Builds the menu's data in the background. It reads the home and work bookmarks, the other
 * bookmarks, the schedule bookmarks and the alerts from the database. It wraps each one in a cache
 * object bound to the context and returns them all together in one MenuMaratpData parcel.
 * runAsyncTask starts run with no input extras.
 */
package com.lansavo.ratp.workers.maratp;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.cache.AlertCache;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.ScheduleBookmarkCache;
import com.lansavo.ratp.bo.maratp.MenuMaratpData;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;

import java.util.ArrayList;
import java.util.List;

public class GetMenuMaratpDataWorker extends Worker {

	/**
	 * Key under which listeners read the MenuMaratpData from the result Bundle returned by run.
	 */
	public final static String EXTRA_OUT_MENU_DATA = "MenuRatpData";

	public GetMenuMaratpDataWorker(Context context, WorkerListener workerListener) {
		super(context, workerListener);
	}

	public void runAsyncTask() {
		runAsync();
	}

	@Override
	public Bundle run(Context context, Bundle extras) {

		MenuMaratpData result = new MenuMaratpData();

		DatabaseManager dbm = DatabaseManager.getInstance(getContext());

		result.bookmarkHome = new BookmarkCache(getContext(), dbm.getBookmarkHome());
		result.bookmarkWork = new BookmarkCache(getContext(), dbm.getBookmarkWork());

		List<Bookmark> listDataBookmarks = dbm.getBookmarks(false, false, false);
		result.listBookmarks = new ArrayList<BookmarkCache>();
		for (Bookmark bookmark : listDataBookmarks) {
			result.listBookmarks.add(new BookmarkCache(getContext(), bookmark));
		}

		List<ScheduleBookmark> listDataSchedules = dbm.getScheduleBookmarks(0);
		// Schedule bookmarks are handed to the application instance before being wrapped, so the
		// application holds them as well as the returned menu data.
		RatpApplication.getInstance().addAllScheduleBookmark(listDataSchedules);
		result.listScheduleBookmarks = new ArrayList<ScheduleBookmarkCache>();
		for (ScheduleBookmark scheduleBookmark : listDataSchedules) {
			result.listScheduleBookmarks.add(new ScheduleBookmarkCache(getContext(), scheduleBookmark));
		}

		List<Alert> listDataAlerts = dbm.getMaratpAlerts(getContext());
		result.listAlerts = new ArrayList<AlertCache>();
		for (Alert alert : listDataAlerts) {
			result.listAlerts.add(new AlertCache(getContext(), alert));
		}

		// The whole result travels as a single parcel, so every list must be filled before this
		// point.
		return getResultToBundle(result);
	}

	public Bundle getResultToBundle(MenuMaratpData value) {
		Bundle b = new Bundle();
		b.putParcelable(EXTRA_OUT_MENU_DATA, value);
		return b;
	}
}

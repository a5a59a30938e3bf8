/*
 * Loads the saved schedule bookmarks from the database on a background thread. The last delivered
 * list is cached, so a restart redelivers it and reloads only when content changed or nothing is
 * cached.
 */
package com.lansavo.ratp.data.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.data.DatabaseManager;

import java.util.ArrayList;

public class ScheduleBookmarkLoader extends AsyncTaskLoader<ArrayList<ScheduleBookmark>> {
	
	DatabaseManager dbManager;
	
	ArrayList<ScheduleBookmark> bookmarks;
	
	public ScheduleBookmarkLoader(Context context) {
		super(context);
		
		dbManager = DatabaseManager.getInstance(context);
	}

	@Override
    public void deliverResult(ArrayList<ScheduleBookmark> data) {
        // Results that finish after a reset are discarded instead of cached.
        if (isReset()) {
            return;
        }

        bookmarks = data;

        super.deliverResult(bookmarks);
    }

    @Override
    protected void onStartLoading() {
        if (bookmarks != null) {
            deliverResult(bookmarks);
        }

        if (takeContentChanged() || bookmarks == null) {
            forceLoad();
        }
    }
    
    @Override
    public ArrayList<ScheduleBookmark> loadInBackground() {
        return dbManager.getScheduleBookmarks(0);
    }
}

/*
 * Adds or removes the schedule bookmark for one line-and-stop cache entry off the UI thread,
 * depending on the flag given at construction. Only the first parameter is used, and the work is
 * skipped when the activity has been collected. There is no UI step after the database change.
 */
package fr.bramero.mobile.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.data.DatabaseManager;

import java.lang.ref.WeakReference;

public class AddOrRemoveFavoriteTask extends AsyncTask<NextStopsOnLineCache, Void, Void> {

    private boolean isFavorite;
    private WeakReference<Activity> weakActivity;

    public AddOrRemoveFavoriteTask(Activity activity, boolean isFavorite) {
        this.weakActivity = new WeakReference<Activity>(activity);
        this.isFavorite = isFavorite;
    }
    
    @Override
    protected Void doInBackground(NextStopsOnLineCache... params) {
        
        final Activity activity = weakActivity.get();
        if (activity == null) {
            return null;
        }
        
        NextStopsOnLineCache nextStopsOnLineCache = null;
        if (params != null && params.length > 0) {
            nextStopsOnLineCache = params[0];
        }

        if (nextStopsOnLineCache != null) {
            final DatabaseManager dataBaseManager = DatabaseManager.getInstance(activity);
            if (dataBaseManager != null) {
                // With the flag cleared, an existing bookmark is deleted; a missing one is a
                // no-op.
                if (!isFavorite) {
                    final ScheduleBookmark item = dataBaseManager.getScheduleBookmark(nextStopsOnLineCache);
                    if (item != null) {
                        dataBaseManager.deleteScheduleBookmark(item);
                    }
                } else {
                    ScheduleBookmark bookmark = null;
                    // This local shadows the field. It records whether the database already has
                    // the entry, so an existing bookmark is reused rather than added twice.
                    boolean isFavorite = dataBaseManager.isBookmarkAlreadyExists(nextStopsOnLineCache);
                    if (isFavorite) {
                        bookmark = dataBaseManager.getScheduleBookmark(nextStopsOnLineCache);
                    } else {
                        bookmark = dataBaseManager.addScheduleBookmark(nextStopsOnLineCache);
                    }
                    // In both cases the resulting bookmark is also registered with the application
                    // object.
                    RatpApplication.getInstance().addScheduleBookmark(bookmark);
                }
            }
        }
        return null;
    }

}

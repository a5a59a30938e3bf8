/*
 * Resolves the stop place behind an itinerary start or end point and opens its station detail
 * screen. The activity is held only through a weak reference. It is read once in the background to
 * reach the database and again on completion, so a screen that has gone away gets no navigation.
 */
package fr.bramero.mobile.asynctask;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.lansavo.ratp.StationDetailActivity;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;

import java.lang.ref.WeakReference;

public class GetStopPlaceTask extends AsyncTask<Void, Void, StopPlace> {

    private WeakReference<Activity> weakActivity;
    private RIStartEndPoint point;

    public GetStopPlaceTask(Activity activity, RIStartEndPoint point) {
        this.weakActivity = new WeakReference<>(activity);
        this.point = point;
    }

    @Override
    protected StopPlace doInBackground(Void... params) {
        Activity activity = weakActivity.get();
        return activity == null ? null : DatabaseManager.getInstance(activity).getStopPlace(point.id);
    }

    @Override
    protected void onPostExecute(StopPlace result) {
        if (result == null) return;
        Activity activity = weakActivity.get();
        if (activity != null) {
            Intent intentStopPlace = new Intent(activity, StationDetailActivity.class);
            intentStopPlace.putExtra("StationArgument", result);
            // CLEAR_TOP finishes every activity above an existing station detail screen in the
            // back stack and delivers the intent to that screen, instead of stacking another copy.
            // The menu is closed before launching, which requires the held activity to be a
            // RatpActivity.
            intentStopPlace.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((RatpActivity) activity).closeMenu();
            activity.startActivity(intentStopPlace);
        }
    }


}

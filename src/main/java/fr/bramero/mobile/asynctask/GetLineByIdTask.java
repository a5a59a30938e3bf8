/*
 * Looks up the Line for a point's id in DatabaseManager off the UI thread. If the line is found
 * and the activity is still alive, it closes the activity's menu and opens LineDetailActivity with
 * the line under the "LineArgument" extra.
 */
package fr.bramero.mobile.asynctask;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.lansavo.ratp.LineDetailActivity;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.data.DatabaseManager;

import java.lang.ref.WeakReference;

public class GetLineByIdTask extends AsyncTask<Void, Void, Line> {

    /**
     * Weak reference, so a finished activity is not kept alive. Both steps skip their work once it
     * is collected.
     */
    private WeakReference<Activity> weakActivity;
    private RIStartEndPoint point;

    public GetLineByIdTask(Activity activity, RIStartEndPoint point) {
        this.weakActivity = new WeakReference<>(activity);
        this.point = point;
    }

    @Override
    protected Line doInBackground(Void... params) {
        Line line = null;
        Activity activity = weakActivity.get();
        if (activity != null) {
            // Needs a non-null point. Its id picks the row.
            line = DatabaseManager.getInstance(activity).getLineById(point.id);
        }
        return line;
    }

    @Override
    protected void onPostExecute(Line line) {
        // A missing line ends the task silently, without any message.
        if (line != null) {
            Activity activity = weakActivity.get();
            if (activity != null) {
                // The activity must be a RatpActivity for the closeMenu cast that follows, and
                // that cast runs before startActivity.
                Intent intent = new Intent(activity, LineDetailActivity.class);
                intent.putExtra("LineArgument", line);
                // With CLEAR_TOP, if LineDetailActivity is already in the task, the activities
                // above it are finished instead of a new copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((RatpActivity) activity).closeMenu();
                activity.startActivity(intent);
            }
        }
    }
}

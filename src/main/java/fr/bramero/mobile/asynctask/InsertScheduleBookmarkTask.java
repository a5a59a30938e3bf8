/*
 * Saves a schedule bookmark for the station checked in a NewScheduleBookmarkActivity, for the
 * given line and the direction at the given index. onPreExecute reads that selection into ids,
 * doInBackGround inserts only when all three ids were set, and onPostExecute closes the activity
 * on success or shows a toast otherwise.
 */
package fr.bramero.mobile.asynctask;

import android.widget.Toast;

import com.lansavo.ratp.NewScheduleBookmarkActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.data.DatabaseManager;

/**
 * Class to insert the favorite request into the database
 *
 */
public class InsertScheduleBookmarkTask
        extends AbstractAsyncTaskWithWeakRef<Void, Void, ScheduleBookmark, NewScheduleBookmarkActivity> {

    // field --------------------------------------------------------------------------------------

    private Line mLine;
    /**
     * -1 marks an id that onPreExecute has not resolved; doInBackGround inserts nothing while any
     * of the three ids is still -1.
     */
    private int mLocation = -1;
    private int mDirectionId = -1;
    private int mLineId = -1;
    private int mStopPlaceId = -1;

    // constructor --------------------------------------------------------------------------------

    public InsertScheduleBookmarkTask(NewScheduleBookmarkActivity aWeakRef, Line aLine, int aLocation) {
        super(aWeakRef);

        mLine = aLine;
        mLocation = aLocation;
    }

    // protected method ---------------------------------------------------------------------------

    @Override
    protected void onPreExecute(NewScheduleBookmarkActivity aWeakRef) {
        // With no activity, no line or a negative index, the ids keep their -1 values and the
        // insert is skipped later.
        if (aWeakRef == null || mLine == null || mLocation < 0) {
            return;
        }

        // Reads the list selection here, before the background step, so the insert only uses the
        // plain ids.
        int selectedStationPosition = aWeakRef.getStationsList().getCheckedItemPosition();
        mStopPlaceId = aWeakRef.getStationsAdapter().getSelectedStationId(selectedStationPosition);
        // The index picks one of the line's directions; for example, index 1 takes the id of the
        // second direction.
        mDirectionId = mLine.getDirections().get(mLocation).getId();
        mLineId = mLine.getId();
    }

    @Override
    protected ScheduleBookmark doInBackGround(NewScheduleBookmarkActivity aWeakRef, Void... aParam) {
        ScheduleBookmark scheduleBookmark = null;
        if (aWeakRef == null) {
            return scheduleBookmark;
        }

        DatabaseManager db = DatabaseManager.getInstance(aWeakRef);
        if (db != null && mStopPlaceId > -1 && mLineId > -1 && mDirectionId > -1) {
            scheduleBookmark = db.insertScheduleBookmark(mStopPlaceId, mLineId, mDirectionId);
        }
        return scheduleBookmark;
    }

    @Override
    protected void onPostExecute(NewScheduleBookmarkActivity aWeakRef, ScheduleBookmark aNewBookmark) {
        if (aWeakRef == null) {
            return;
        }
        // A null result, whether from a skipped or a refused insert, is reported with the "already
        // exists" message.
        if (aNewBookmark != null) {
            aWeakRef.finish();
        } else {
            Toast.makeText(aWeakRef, R.string.next_stop_already_exists, Toast.LENGTH_SHORT).show();
        }
    }
}

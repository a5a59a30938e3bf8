/*
 * Resolves the line at a given position of the activity's bus search adapter and passes it to the
 * activity's lineChanged.
 */
package fr.bramero.mobile.asynctask;

import com.lansavo.ratp.NewScheduleBookmarkActivity;
import com.lansavo.ratp.bo.Line;

public class GetSelectedLineTask extends AbstractAsyncTaskWithWeakRef<Integer, Void, Line, NewScheduleBookmarkActivity> {

    public GetSelectedLineTask(NewScheduleBookmarkActivity newScheduleBookmarkActivity) {
        super(newScheduleBookmarkActivity);
    }

    @Override
    protected void onPreExecute(NewScheduleBookmarkActivity newScheduleBookmarkActivity) {
    }

    @Override
    protected Line doInBackGround(NewScheduleBookmarkActivity newScheduleBookmarkActivity, Integer... integers) {
        // Only the first integer is used, as the position passed to getLineAt. A missing activity,
        // adapter or argument gives null.
        return newScheduleBookmarkActivity != null && newScheduleBookmarkActivity.getBusSearchAdapter() != null && integers != null
                && integers.length > 0 ? newScheduleBookmarkActivity.getBusSearchAdapter().getLineAt(newScheduleBookmarkActivity, integers[0])
                : null;
    }

    @Override
    protected void onPostExecute(NewScheduleBookmarkActivity newScheduleBookmarkActivity, Line line) {
        // A null line leaves the current selection unchanged.
        if (newScheduleBookmarkActivity != null && line != null) {
            newScheduleBookmarkActivity.lineChanged(line);
        }
    }
}

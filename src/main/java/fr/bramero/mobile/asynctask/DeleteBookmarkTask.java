/*
 * Soft-deletes favourite bookmarks for one stop place through the content provider by setting
 * deleted to 1, filtering on value and, when given, type. The number of updated rows is returned.
 * A positive count switches the favourite button back to its add icon and broadcasts the change,
 * while zero or a collected activity only logs an error.
 */
package fr.bramero.mobile.asynctask;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.SchematicMapActivity;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.provider.RATPProvider;

public class DeleteBookmarkTask extends AbstractAsyncTaskWithWeakRef<Void, Void, Integer, SchematicMapActivity> {
    private static final String TAG = DeleteBookmarkTask.class.getSimpleName();

    private Bookmark.BookmarkType mType;
    private String mStopPlaceId;

    public DeleteBookmarkTask(SchematicMapActivity activity, final Bookmark.BookmarkType type, final String stopPlaceId) {
        super(activity);
        mType = type;
        mStopPlaceId = stopPlaceId;
    }

    @Override
    protected void onPreExecute(SchematicMapActivity parent) {

    }

    @Override
    protected Integer doInBackGround(SchematicMapActivity parent, Void... param) {
        if (parent != null) {
            final ContentValues values = new ContentValues();
            values.put("deleted", 1);

            // The provider URI carries "false" as an extra segment, as in the insert of
            // AddBookmarkTask.
            final Uri baseUri = Uri.withAppendedPath(
                    RATPProvider.BOOKMARK_CONTENT_URI,
                    Boolean.toString(false));

            String where = "value = ?";
            String[] whereClause;

            // Without a type, every bookmark with this value is flagged: where stays "value = ?"
            // with one argument. With a type it becomes "value = ? AND type = ?" with two.
            if (mType != null) {
                where += " AND type = ?";
                whereClause = new String[]{mStopPlaceId, mType.getValue()};
            } else {
                whereClause = new String[]{mStopPlaceId};
            }

            return parent.getContentResolver().update(
                    baseUri, values, where, whereClause);
        } else {
            // Zero here makes onPostExecute take the error branch.
            return 0;
        }
    }

    @Override
    protected void onPostExecute(SchematicMapActivity parent, final Integer ret) {
        if (parent != null && ret != null && ret > 0) {
            if (parent.getFavBtn() != null) {
                parent.getFavBtn().setImageResource(R.drawable.ic_action_fav_add);
            }
            parent.sendBroadcast(new Intent("FavoritesListModified"));
        } else {
            Log.e(TAG, "Error while deleting favorite");
        }
    }
}

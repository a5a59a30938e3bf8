/*
 * Adds a stop place to the bookmarks through the content provider, as an upsert keyed on name,
 * type and value. The provider work runs on the background thread only while the activity is still
 * reachable. The UI step then broadcasts the change and switches the activity's favourite button
 * to its delete icon.
 */
package fr.bramero.mobile.asynctask;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.activities.SchematicMapActivity;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.provider.RATPProvider;

public class AddBookmarkTask extends AbstractAsyncTaskWithWeakRef<Void, Void, Void, SchematicMapActivity> {
    private boolean mIsHome;
    private boolean mIsWork;
    /**
     * Holds the bookmark data captured at construction, so the background step reads no UI state.
     */
    private RequestManagerHelper.BOOKMARK_TYPE mType;
    private String mStopPlaceName;
    private String mStopPlaceId;

    public AddBookmarkTask(SchematicMapActivity activity, final boolean isHome, final boolean isWork, final RequestManagerHelper.BOOKMARK_TYPE type,
                           final String stopPlaceName, final String stopPlaceId) {
        super(activity);
        mIsHome = isHome;
        mIsWork = isWork;
        mType = type;
        mStopPlaceName = stopPlaceName;
        mStopPlaceId = stopPlaceId;
    }

    @Override
    protected void onPreExecute(SchematicMapActivity parent) {

    }

    @Override
    protected Void doInBackGround(SchematicMapActivity parent, Void... param) {
        // A collected activity skips all provider work, but onPostExecute still runs and does its
        // own null check.
        if (parent != null) {

            final ContentValues values = new ContentValues();
            // The same values serve both branches. On update, deleted is set back to 0, so a row
            // that was marked deleted becomes active again.
            values.put("deleted", 0);
            values.put("is_home", mIsHome);
            values.put("is_work", mIsWork);
            values.put("name", mStopPlaceName);
            values.put("type", mType.getValue());
            values.put("value", mStopPlaceId);

            final Cursor cursor = RatpApplication.getInstance().getContentResolver().query(
                    RATPProvider.BOOKMARK_CONTENT_URI,
                    RATPProvider.ProviderConstants.BOOKMARK_COLUMNS,
                    "name = ? AND type = ? AND value = ?",
                    new String[]{mStopPlaceName, mType.getValue(), mStopPlaceId}, null);
            // Any matching row counts as existing, even one marked deleted, since the query does
            // not filter on deleted.
            final boolean isBookmarkAlreadyExist = (cursor != null && cursor.getCount() > 0);
            if (cursor != null) {
                cursor.close();
            }

            if (isBookmarkAlreadyExist) {
                parent.getContentResolver().update(
                        RATPProvider.BOOKMARK_CONTENT_URI, values,
                        "name = ? AND type = ? AND value = ?",
                        new String[]{mStopPlaceName, mType.getValue(), mStopPlaceId});
            }
            else {
                int ordre = 0;
                // New bookmarks go to the end of the order: with a current max(ordre) of 4, the
                // insert gets 5.
                final Cursor c = parent.getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI, new String[]{"max(ordre)"}, null, null, null);
                if (c != null) {
                    c.moveToNext();
                    ordre = c.getInt(0);
                    c.close();
                }
                values.put("ordre", ordre + 1);
                parent.getContentResolver().insert(
                        Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI, Boolean.toString(false)),
                        values);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(SchematicMapActivity parent, final Void result) {
        if (parent != null) {
            parent.sendBroadcast(new Intent("FavoritesListModified"));
            // The icon now offers removal, matching the bookmark just stored.
            if (parent.getFavBtn() != null) {
                parent.getFavBtn().setImageResource(R.drawable.ic_action_fav_delete);
            }
        }
    }
}

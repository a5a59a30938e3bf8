/*
 * Fills a favorite's row view with its line details. The background step reads the line's
 * group_of_lines_id from LINE_CONTENT_URI. The UI step uses that id to set the network icon and
 * the line icon with their accessibility descriptions, and writes the name of the direction that
 * matches the favorite. Context and view are held weakly and checked again in onPostExecute, and
 * the line is kept in a field between the two steps.
 */
package fr.bramero.mobile.asynctask;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.TimeFavoriteWithNextStops;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.IconManager;

import java.lang.ref.WeakReference;

public class GetLineInfosTask extends AsyncTask<Line, Void, Integer> {

    private WeakReference<Context> weakContext;
    private WeakReference<View> weakView;
    /**
     * Taken from the first execute argument and left null otherwise. A null line skips the query,
     * so no icon is set.
     */
    private Line line;
    private TimeFavoriteWithNextStops timeFavoriteWithNextStops;

    public GetLineInfosTask(Context context, View view, TimeFavoriteWithNextStops element) {
        this.weakContext = new WeakReference<>(context);
        this.weakView = new WeakReference<>(view);
        this.timeFavoriteWithNextStops = element;
    }

    @Override
    protected Integer doInBackground(Line... params) {
        Integer groupOfLineId = null;
        Context context = weakContext.get();
        if (context != null) {
            if (params != null && params.length > 0) {
                this.line = params[0];
            }

            if (this.line != null) {
                // The selection is built from the id, for example id 42 gives "_id=42". Only the
                // first row is read.
                Cursor cursor = context.getContentResolver().query(RATPProvider.LINE_CONTENT_URI, null, "_id=" + this.line.getId(), null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // groupOfLineId stays null if no row matched, which skips both icons
                        // below.
                        groupOfLineId = cursor.getInt(cursor.getColumnIndex("group_of_lines_id"));
                    }
                    cursor.close();
                }
            }
        }
        return groupOfLineId;
    }

    @Override
    protected void onPostExecute(Integer groupOfLineId) {
        Context context = weakContext.get();
        if (context != null) {
            View view = weakView.get();
            if (view != null) {
                ImageView imageTabRatpView = (ImageView) view.findViewById(R.id.ico_reseau);
                if (imageTabRatpView != null && groupOfLineId != null) {
                    imageTabRatpView.setImageDrawable(IconHelper.getGroupIcon(context, groupOfLineId.intValue(), IconManager.ICON_SIZE.LARGE));
                    if (this.line != null) {
                        // The description uses the line's own group id, not the one just queried.
                        ContentDescriptionUtils.setGroupOfLinesContentDescription(context, imageTabRatpView, this.line.getGroupOfLines().getId().intValue());
                    }
                }
                // The same variable is reused for the line icon, which also requires the line.
                imageTabRatpView = (ImageView) view.findViewById(R.id.ico_ligne);
                if (imageTabRatpView != null && groupOfLineId != null && this.line != null) {
                    imageTabRatpView.setImageDrawable(IconHelper.getLineIcon(context, groupOfLineId.intValue(), line, IconManager.ICON_SIZE.LARGE));
                    imageTabRatpView.setContentDescription(this.line.getName());
                }
                if (this.line != null && this.timeFavoriteWithNextStops != null) {
                    TextView direction = (TextView) view.findViewById(R.id.direction);
                    for (Direction dir : this.line.getDirections()) {
                        // Compares each direction id with the favorite's direction. The first
                        // match writes its name through the italic string resource and stops the
                        // loop. With no match, the text is left as it was.
                        if (dir.getId().equals(this.timeFavoriteWithNextStops.favorite.direction)) {
                            direction.setText(Html.fromHtml(context.getString(R.string.italic, dir.getName())));
                            break;
                        }
                    }
                }
            }
        }
    }
}

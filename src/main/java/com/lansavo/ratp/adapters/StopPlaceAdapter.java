/*
 * Binds stop-place cursor rows, showing the name column in each row. When the lineCodes column
 * exists and is non-empty, the row also gets line icons. IconHelper.getLines builds those lines
 * from the parallel lineGroups and lineCodes values, and fillLinesLayout draws them with the
 * mWithBusLogo setting. newView stores a ViewHolder in the view tag, and bindView depends on it.
 * getStopPlaceId and convertToString read the _id and name columns.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.helper.IconHelper;

public class StopPlaceAdapter extends CursorAdapter {

    private final boolean mWithBusLogo;
    private boolean mIsBusDisplayed = true;

    public StopPlaceAdapter(Context context, Cursor c, boolean autoRequery, boolean withBusLogo) {
        super(context, c, autoRequery);
        this.mWithBusLogo = withBusLogo;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.stationName.setText(cursor.getString(cursor
                .getColumnIndex("name")));

        // Cursors without a lineCodes column return -1 here and get no icon strip, so one adapter
        // can serve queries with and without line data.
        if (cursor.getColumnIndex("lineCodes") != -1) {
            final String lineCodes = cursor.getString(cursor
                    .getColumnIndex("lineCodes"));
            if (!TextUtils.isEmpty(lineCodes)) {
                final String lineGroups = cursor.getString(cursor
                        .getColumnIndex("lineGroups"));
                holder.linesIcons.setVisibility(View.VISIBLE);
                holder.linesIcons.removeAllViews();
                final String[] codes = lineCodes.split(";");
                // groups[i] pairs with codes[i] when IconHelper.getLines builds the lines.
                final String[] groups = lineGroups.split(";");

                IconHelper.fillLinesLayout(
                        context, holder.linesIcons, IconHelper.getLines(groups, codes), mWithBusLogo, false);
            } else {
                holder.linesIcons.setVisibility(View.GONE);
            }
        } else {
            holder.linesIcons.setVisibility(View.GONE);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View v = inflater.inflate(R.layout.item_liste_station, null);

        final ViewHolder holder = new ViewHolder();
        holder.stationName = (TextView) v.findViewById(R.id.station_name);
        holder.linesIcons = (LinearLayout) v.findViewById(R.id.stations_icons);
        v.setTag(holder);

        return v;
    }

    /**
     * Moves the adapter's own cursor to the position and reads _id as an int. It returns 0 when
     * the position cannot be reached.
     */
    public long getStopPlaceId(int position) {
        Cursor c = getCursor();
        if (c.moveToPosition(position)) {
            return c.getInt(c.getColumnIndex("_id"));
        } else {
            return 0;
        }
    }

    @Override
    public CharSequence convertToString(final Cursor cursor) {
        // Chosen rows put only the station name into filter-based text fields.
        return cursor.getString(cursor.getColumnIndex("name"));
    }

    private class ViewHolder {
        public TextView stationName;
        public LinearLayout linesIcons;
    }

    public void setBusDisplayed(boolean isBusDisplayed) {
        this.mIsBusDisplayed = isBusDisplayed;
    }

}

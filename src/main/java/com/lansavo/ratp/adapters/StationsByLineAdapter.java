/*
 * Lists the stop places of one line, one row per station, showing its name and a strip of line
 * icons. IconHelper.fillLinesLayout builds that strip from the station's lines and the adapter's
 * lineId. Views are recycled through a ViewHolder kept in the view tag.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.helper.IconHelper;

import java.util.ArrayList;

public class StationsByLineAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<StopPlace> item;
    /**
     * Passed unchanged to fillLinesLayout for every row.
     */
    private final int lineId;

    public StationsByLineAdapter(Context context, ArrayList<StopPlace> stations, int lineId) {
        this.mContext = context;
        this.item = stations;
        this.lineId = lineId;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getCount() {
        return item != null ? item.size() : 0;
    }

    @Override
    public StopPlace getItem(int position) {
        return item.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so IDs cannot tell rows apart, and hasStableIds returns false.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final StopPlace child = getItem(position);

        ViewHolder holder = null;

        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_line_station, null);

            holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.station_name);
            holder.stationsIcons = (LinearLayout)convertView.findViewById(R.id.stations_icons);
            convertView.setTag(holder);

        } 
        // The holder is still null only when a recycled view was passed in; in that case it is
        // read from the view's tag.
        if (holder == null) {

            holder = (ViewHolder) convertView.getTag();

        }

        // A recycled row still holds the previous station's icons, so they are cleared before the
        // strip is refilled.
        holder.stationsIcons.removeAllViews();
        IconHelper.fillLinesLayout(mContext, holder.stationsIcons, child.getLines(), lineId);
        holder.name.setText(getItem(position).getName());

        return convertView;

    }

    private class ViewHolder {
    	LinearLayout stationsIcons;
        TextView name;
    }

}

/*
 * Lists the stop places of a line, one row per place, showing its name and icons for the lines it
 * serves, with the adapter's lineId passed to the icon helper. Rows reuse recycled views through a
 * holder stored in the view's tag.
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

public class StationsByLigneAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Kept by reference; null is reported as zero rows.
     */
    private final ArrayList<StopPlace> item;
    private final int lineId;

    public StationsByLigneAdapter(Context context, ArrayList<StopPlace> item, int lineId) {
        this.mContext = context;
        this.item = item;
        this.lineId = lineId;
    }

    @Override
    public int getCount() {
        return item != null ? item.size() : 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public StopPlace getItem(int position) {
        return item.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final StopPlace station = getItem(position);
        ViewHolder viewHolder = null;

        // Only new rows are inflated and have their views looked up; recycled rows read their
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_line_station, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.station_name);
            viewHolder.stationsIcons = (LinearLayout) convertView.findViewById(R.id.stations_icons);
            convertView.setTag(viewHolder);
        }
        if (viewHolder == null) {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A recycled row still holds the previous station's icons, so the layout is emptied before
        // it is filled for this station.
        viewHolder.stationsIcons.removeAllViews();

        // Passes this station's lines and the adapter's line id to the icon helper, which fills
        // the icon layout.
        IconHelper.fillLinesLayout(mContext, viewHolder.stationsIcons, station.getLines(), lineId);

        viewHolder.name.setText(getItem(position).getName());

        return convertView;
    }

    private class ViewHolder {
        TextView name;

        LinearLayout stationsIcons;
    }
}

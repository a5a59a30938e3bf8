/*
 * Lists favorite station names in a BaseAdapter backed by an insertion-ordered map from name to
 * station id. List positions follow the map's insertion order, and getSelectedStationId turns a
 * tapped position back into its id.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansavo.ratp.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NewFavStationsListAdapter extends BaseAdapter {
    private final Context mContext;
    private LinkedHashMap<String, Integer> mStations;

    public NewFavStationsListAdapter(Context context, LinkedHashMap<String, Integer> stations) {
        mContext = context;
        mStations = stations;
    }

    @Override
    public int getCount() {
        return mStations != null ? mStations.keySet().size() : 0;
    }

    @Override
    public String getItem(int position) {
        // Copies the keys into a new list on every call in order to index them, so each lookup
        // costs time linear in the number of stations.
        return new ArrayList<>(mStations.keySet()).get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_station, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }

        // holder is still null only for a recycled view, whose tag holds its ViewHolder.
        if (holder == null) {
            holder = (ViewHolder) convertView.getTag();
        }

        String stationName = getItem(position);
        holder.name.setText(stationName);
        return convertView;
    }
    public final int getSelectedStationId(int position) {
        String selectedStation = getItem(position);
        // Looks up the name at that position and unboxes its stored id.
        return mStations.get(selectedStation);
    }

    /**
     * Keeps the given map itself rather than a copy, then redraws.
     */
    public void setData(LinkedHashMap<String, Integer> stations) {
        mStations = stations;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView name;
    }
}

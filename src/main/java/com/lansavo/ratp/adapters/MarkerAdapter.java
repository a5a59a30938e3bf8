/*
 * Backs a searchable list of stop markers: each row shows the stop name, one small view per line
 * and direction, and the distance in metres. Two lists are kept: mMarkersComplete is the source
 * that searches always read, and mMarkers is what rows are drawn from. The Filter replaces
 * mMarkers with the markers whose normalized stop names contain the normalized query, and setData
 * resets both lists and drops any filter. Rows are recycled through a ViewHolder stored in the
 * view tag, and line data is fetched from DatabaseManager each time a row is bound.
 */
package com.lansavo.ratp.adapters;

import com.lansavo.ratp.util.IconManager;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.MarkerInfoOld;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MarkerAdapter extends BaseAdapter implements Filterable {

    private final Context mContext;
    /**
     * Rows are drawn from this list. It is either the same object as mMarkersComplete or a list
     * published by the filter.
     */
    private List<MarkerInfoOld> mMarkers = new ArrayList<MarkerInfoOld>();
    /**
     * The full marker set that every filter run searches. Filtering never changes it, so clearing
     * the query brings back all markers.
     */
    private List<MarkerInfoOld> mMarkersComplete = new ArrayList<MarkerInfoOld>();

    public MarkerAdapter(final Context context, ArrayList<MarkerInfoOld> markers) {
        mContext = context;
        if (markers != null) {
            // Java assigns the caller's list by reference, so both fields point at one object
            // until a filter result is published.
            this.mMarkersComplete = markers;
            this.mMarkers = this.mMarkersComplete;
        }
    }

    @Override
    public int getCount() {
        // setData accepts null, which leaves both lists null, so the count falls back to 0 rather
        // than throwing.
        return mMarkers != null ? mMarkers.size() : 0;
    }

    @Override
    public MarkerInfoOld getItem(int position) {
        return mMarkers != null ? mMarkers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the stop place's id rather than the position, so a row keeps its id when
        // filtering moves it.
        return mMarkers.get(position).stopPlace.getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MarkerInfoOld markerInfoOld = getItem(position);

        ViewHolder vh;
        // The layout is inflated and its children looked up only for a new row; recycled rows
        // reuse the cached ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_around, null);
            vh = new ViewHolder();
            vh.stationName = (TextView) convertView.findViewById(R.id.tvStationName);
            vh.icons = (LinearLayout) convertView.findViewById(R.id.llIcons);
            vh.distance = (TextView) convertView.findViewById(R.id.tvDistance);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // A recycled row still holds the previous marker's line views, so they are cleared first
        // or icons would pile up.
        vh.icons.removeAllViews();

        vh.stationName.setText(markerInfoOld.stopPlace.getName());
        List<Integer> lineIds = new ArrayList<Integer>(markerInfoOld.lineIdsInDirection.size());
        // Each entry maps a line id (key) to a direction id (value), and the line is loaded from
        // the database on every bind.
        for (int i = 0; i < markerInfoOld.lineIdsInDirection.size(); i++) {
            lineIds.add(markerInfoOld.lineIdsInDirection.keyAt(i));
            Line line = DatabaseManager.getInstance(mContext).getLine(markerInfoOld.lineIdsInDirection.keyAt(i));

            // A non-zero value picks one direction and adds one sub-view. Zero adds one sub-view
            // for every direction of the line. For a line with two directions, value 0 gives two
            // sub-views, while a value equal to the second direction's id gives one.
            if (markerInfoOld.lineIdsInDirection.valueAt(i) != 0) {

                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_line_direction, null);

                ImageView ivNetwork = (ImageView) itemView.findViewById(R.id.network);
                ImageView ivLine = (ImageView) itemView.findViewById(R.id.line);
                TextView tvDirection = (TextView) itemView.findViewById(R.id.direction);

                ivNetwork.setImageDrawable(IconHelper.getGroupIcon(mContext, line.getGroupOfLines().getId(), IconManager.ICON_SIZE.SMALL));
                // The string resource is found by a name built from the group id, for example
                // group 3 gives "content_description_groupofline_3".
                ivNetwork.setContentDescription(mContext.getString(mContext.getResources().getIdentifier(String.format("content_description_groupofline_%d", line.getGroupOfLines().getId()), "string", mContext.getPackageName())));

                ivLine.setImageDrawable(IconHelper.getLineIcon(mContext, line.getGroupOfLines().getId(), line, IconManager.ICON_SIZE.SMALL));
                ivLine.setContentDescription(line.getName());

                // If no direction of the line has the stored id, the direction text stays empty.
                String dirName = "";
                for (Direction dir : line.getDirections()) {
                    if (dir.getId() == markerInfoOld.lineIdsInDirection.valueAt(i)) {
                        dirName = dir.getName();
                        break;
                    }
                }
                // The name is wrapped in italic tags and parsed with Html.fromHtml so the
                // direction is shown in italics.
                tvDirection.setText(Html.fromHtml("<i>" + dirName + "</i>"));

                vh.icons.addView(itemView);

            } else {
                for (Direction dir : line.getDirections()) {
                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_line_direction, null);

                    ImageView ivNetwork = (ImageView) itemView.findViewById(R.id.network);
                    ImageView ivLine = (ImageView) itemView.findViewById(R.id.line);
                    TextView tvDirection = (TextView) itemView.findViewById(R.id.direction);

                    ivNetwork.setImageDrawable(IconHelper.getGroupIcon(mContext, line.getGroupOfLines().getId(), IconManager.ICON_SIZE.SMALL));
                    ivNetwork.setContentDescription(mContext.getString(mContext.getResources().getIdentifier(String.format("content_description_groupofline_%d", line.getGroupOfLines().getId()), "string", mContext.getPackageName())));

                    ivLine.setImageDrawable(IconHelper.getLineIcon(mContext, line.getGroupOfLines().getId(), line, IconManager.ICON_SIZE.SMALL));
                    ivLine.setContentDescription(line.getName());

                    tvDirection.setText(Html.fromHtml("<i>" + dir.getName() + "</i>"));

                    vh.icons.addView(itemView);
                }
            }
        }

        if (markerInfoOld.distance != null) {
            // intValue truncates, so a distance of 152.8 is shown as "152 m".
            vh.distance.setText(markerInfoOld.distance.intValue() + " m");
        } else {
            // Cleared explicitly so a recycled row does not keep the previous marker's distance.
            vh.distance.setText("");
        }

        return convertView;
    }

    /**
     * Both lists point at the new data again, so an active filter is dropped and the current query
     * is not reapplied.
     */
    public void setData(ArrayList<MarkerInfoOld> markers) {
        this.mMarkersComplete = markers;
        this.mMarkers = this.mMarkersComplete;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android runs performFiltering off the UI thread and
        // publishResults on it.
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Only the displayed list is swapped, so mMarkersComplete stays whole for the next
                // query.
                mMarkers = (List<MarkerInfoOld>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults res = new Filter.FilterResults();

                // A null or empty query publishes the full list.
                if (constraint != null && constraint.length() != 0) {
                    List<MarkerInfoOld> filteredList = new ArrayList<MarkerInfoOld>();
                    // The query and each name both pass through TextUtils.normalize, and a match
                    // is a substring test on the normalized forms.
                    String normalizedConstraint = TextUtils.normalize(constraint.toString());
                    for (MarkerInfoOld mi : mMarkersComplete) {
                        if (TextUtils.normalize(mi.stopPlace.getName()).indexOf(normalizedConstraint) > -1) {
                            filteredList.add(mi);
                        }
                    }
                    res.values = filteredList;
                    res.count = filteredList.size();
                } else {
                    res.values = mMarkersComplete;
                    res.count = mMarkersComplete.size();
                }

                return res;
            }
        };
    }

    /**
     * Caches a row's child views so getView skips findViewById on recycled rows.
     */
    private class ViewHolder {
        private TextView stationName, distance;
        private LinearLayout icons;
    }
}

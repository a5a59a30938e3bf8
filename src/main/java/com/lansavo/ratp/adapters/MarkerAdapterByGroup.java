/*
 * Lists markers limited to one selected group of lines, or to points of interest when the group id
 * is 7, and lets the user search among them. The full list is kept in mMarkersComplete.
 * getSortedListByGroup derives the displayed subset in the constructor, in setGroup, in setData
 * and on every filter run, keeping the input order. Stop place rows show only the lines that
 * belong to the selected group, and point-of-interest rows show just a name and distance. setGroup
 * and setData also pass marker lists to dataListener, and each then refreshes the view.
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
import com.lansavo.ratp.listener.OnDataChangeListener;
import com.lansavo.ratp.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MarkerAdapterByGroup extends BaseAdapter implements Filterable {

    private final Context mContext;
    /**
     * setGroup passes it the group subset, while setData passes whatever list it was given,
     * including null.
     */
    private OnDataChangeListener<MarkerInfoOld> dataListener;
    private List<MarkerInfoOld> mMarkers = new ArrayList<MarkerInfoOld>();
    private List<MarkerInfoOld> mMarkersComplete = new ArrayList<MarkerInfoOld>();
    /**
     * The currently selected group. The constructor always overwrites the default of 1.
     */
    private int groupId = 1;

    public MarkerAdapterByGroup(final Context context, ArrayList<MarkerInfoOld> markers, int groupId,
            OnDataChangeListener<MarkerInfoOld> dataListener) {
        mContext = context;
        this.groupId = groupId;
        this.dataListener = dataListener;
        if (markers != null) {
            this.mMarkersComplete = markers;
            // The first displayed list is already narrowed to the constructor's group.
            this.mMarkers = getSortedListByGroup(mMarkersComplete, groupId);
        }
    }

    /**
     * Builds a new list in input order without sorting it. A marker is added at most once: for
     * example, a stop with lines in groups 1 and 2 is added once when groupId is 2.
     */
    private List<MarkerInfoOld> getSortedListByGroup(List<MarkerInfoOld> data, int groupId) {
        List<MarkerInfoOld> addedMarker = new ArrayList<MarkerInfoOld>();

        for (final MarkerInfoOld mi : data) {
            // we manage POI case ----------------------------------------------------------------
            if (groupId == 7 && mi.poi != null) {
                addedMarker.add(mi);
                continue;
            }

            // we manage stop place case ---------------------------------------------------------
            if (mi.stopPlace == null) {
                // A marker with no stop place, and not already kept as a poi, has no lines to test
                // and is skipped.
                continue;
            }

            for (int i = 0; i < mi.lineIdsInDirection.size(); i++) {
                Line line = DatabaseManager.getInstance(mContext).getLine(mi.lineIdsInDirection.keyAt(i));
                // Line ids that the database does not return are ignored.
                if (line == null) {
                    continue;
                }
                // The first line in the group is enough; break stops further lookups and prevents
                // a second add.
                if (line.getGroupOfLines().getId() == groupId) {
                    addedMarker.add(mi);
                    break;
                }
            }
        }
        return addedMarker;
    }

    @Override
    public int getCount() {
        return mMarkers != null ? mMarkers.size() : 0;
    }

    @Override
    public MarkerInfoOld getItem(int position) {
        return mMarkers != null ? mMarkers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the stop place when there is one, and from the poi otherwise.
        return mMarkers.get(position).stopPlace != null ? mMarkers.get(position).stopPlace.getId() : mMarkers
                .get(position).poi.getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MarkerInfoOld markerInfoOld = getItem(position);

        ViewHolder vh;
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

        vh.icons.removeAllViews();

        // we manage stop place case ---------------------------------------------------------
        if (markerInfoOld.stopPlace != null && groupId != 7) {
            vh.stationName.setText(markerInfoOld.stopPlace.getName());
            List<Integer> lineIds = new ArrayList<Integer>(markerInfoOld.lineIdsInDirection.size());

            for (int i = 0; i < markerInfoOld.lineIdsInDirection.size(); i++) {
                lineIds.add(markerInfoOld.lineIdsInDirection.keyAt(i));
                Line line = DatabaseManager.getInstance(mContext).getLine(markerInfoOld.lineIdsInDirection.keyAt(i));

                if (line == null) {
                    continue;
                }

                // Lines from other groups are left out, so a stop served by several groups shows
                // only the current group's lines.
                if (line.getGroupOfLines().getId() != groupId) {
                    continue;
                }

                // As in the ungrouped adapter, a non-zero value shows the one matching direction,
                // and zero shows every direction of the line.
                if (markerInfoOld.lineIdsInDirection.valueAt(i) != 0) {

                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_line_direction, null);

                    ImageView ivNetwork = (ImageView) itemView.findViewById(R.id.network);
                    ImageView ivLine = (ImageView) itemView.findViewById(R.id.line);
                    TextView tvDirection = (TextView) itemView.findViewById(R.id.direction);

                    ivNetwork.setImageDrawable(IconHelper.getGroupIcon(mContext, line.getGroupOfLines().getId(),
                            IconManager.ICON_SIZE.SMALL));
                    ivNetwork.setContentDescription(mContext.getString(mContext
                            .getResources()
                            .getIdentifier(
                                    String.format("content_description_groupofline_%d", line.getGroupOfLines().getId()),
                                    "string", mContext.getPackageName())));

                    ivLine.setImageDrawable(IconHelper.getLineIcon(mContext, line.getGroupOfLines().getId(), line,
                            IconManager.ICON_SIZE.SMALL));
                    ivLine.setContentDescription(line.getName());

                    // Stays empty if no direction of the line has the stored id.
                    String dirName = "";
                    for (Direction dir : line.getDirections()) {
                        if (dir.getId() == markerInfoOld.lineIdsInDirection.valueAt(i)) {
                            dirName = dir.getName();
                            break;
                        }
                    }
                    tvDirection.setText(Html.fromHtml("<i>" + dirName + "</i>"));

                    vh.icons.addView(itemView);

                } else {
                    for (Direction dir : line.getDirections()) {
                        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_line_direction, null);

                        ImageView ivNetwork = (ImageView) itemView.findViewById(R.id.network);
                        ImageView ivLine = (ImageView) itemView.findViewById(R.id.line);
                        TextView tvDirection = (TextView) itemView.findViewById(R.id.direction);

                        ivNetwork.setImageDrawable(IconHelper.getGroupIcon(mContext, line.getGroupOfLines().getId(),
                                IconManager.ICON_SIZE.SMALL));
                        ivNetwork.setContentDescription(mContext.getString(mContext
                                .getResources()
                                .getIdentifier(
                                        String.format("content_description_groupofline_%d", line.getGroupOfLines()
                                                .getId()), "string", mContext.getPackageName())));

                        ivLine.setImageDrawable(IconHelper.getLineIcon(mContext, line.getGroupOfLines().getId(), line,
                                IconManager.ICON_SIZE.SMALL));
                        ivLine.setContentDescription(line.getName());

                        tvDirection.setText(Html.fromHtml("<i>" + dir.getName() + "</i>"));

                        vh.icons.addView(itemView);
                    }
                }
            }
        } else if (markerInfoOld.poi != null && groupId == 7) {
            // Point-of-interest rows show only a name; the icons were already cleared above.
            vh.stationName.setText(markerInfoOld.poi.getName());
        } else {
            // Covers a stop place while group 7 is selected and a poi while another group is
            // selected; both show only a name.
            vh.stationName.setText(markerInfoOld.stopPlace != null ? markerInfoOld.stopPlace.getName()
                    : markerInfoOld.poi.getName());
        }

        if (markerInfoOld.distance != null) {
            // intValue truncates, so 87.9 is shown as "87 m".
            vh.distance.setText(markerInfoOld.distance.intValue() + " m");
        } else {
            // Cleared so a recycled row does not keep an old distance.
            vh.distance.setText("");
        }

        return convertView;
    }

    /**
     * The displayed list is rebuilt from the full list, so any active query result is dropped.
     * Nothing is recomputed while mMarkersComplete is null.
     */
    public void setGroup(int groupId) {
        this.groupId = groupId;
        if (mMarkersComplete != null) {
            mMarkers = getSortedListByGroup(mMarkersComplete, groupId);

            // we notify the listener of the markers of the new group ----------------------
            dataListener.onDataChange(mMarkers);

            notifyDataSetChanged();
        }
    }

    public void setData(ArrayList<MarkerInfoOld> markers) {
        // The listener is called before the null check, so it also receives null. A null list
        // leaves the current data and display unchanged.
        dataListener.onDataChange(markers);
        if (markers != null) {
            mMarkersComplete = markers;
            mMarkers = getSortedListByGroup(mMarkersComplete, groupId);
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        // Android runs performFiltering off the UI thread and publishResults on it.
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Only the displayed list changes, and mMarkersComplete stays whole.
                mMarkers = (List<MarkerInfoOld>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults res = new Filter.FilterResults();

                // This searches only the markers of groupId, so the published list is limited to
                // groupId.
                List<MarkerInfoOld> groupList = getSortedListByGroup(mMarkersComplete, groupId);
                if (constraint != null && constraint.length() != 0) {
                    List<MarkerInfoOld> filteredList = new ArrayList<MarkerInfoOld>();
                    String normalizedConstraint = TextUtils.normalize(constraint.toString());
                    for (MarkerInfoOld mi : groupList) {
                        // Both the query and the name are normalized, then matched as a substring;
                        // the name comes from the stop place if present, otherwise from the poi.
                        String name = mi.stopPlace != null ? mi.stopPlace.getName() : mi.poi.getName();
                        if (TextUtils.normalize(name).indexOf(normalizedConstraint) > -1) {
                            filteredList.add(mi);
                        }
                    }
                    res.values = filteredList;
                    res.count = filteredList.size();
                } else {
                    // An empty constraint publishes the group-filtered list.
                    res.values = groupList;
                    res.count = groupList.size();
                }

                return res;
            }
        };
    }

    /**
     * Caches a row's child views in its tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private TextView stationName, distance;
        private LinearLayout icons;
    }
}

/*
 * Shows each line at a station, with its first direction, next to the live state of its next-stop
 * lookup. The constructor and setData sort the lines in place and build timeLinesWithNextStops,
 * one LOADING entry per line in the same order. Because of this, a list position indexes both
 * lists. updateTimeLineAt and the setAllItems methods change those entries and notify the list.
 * getView then uses the entry's state ordinal to choose the ViewFlipper child, so the flipper's
 * children must follow LINE_STATE's declaration order. For FINISHED entries it fills up to
 * MAX_NEXTSTOPS_DISPLAYED proximity template views.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.cache.NextStopCache;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.views.manager.ProximityTemplateType;
import com.lansavo.ratp.views.manager.ProximityTemplateViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StationLinesNextStopsAdapter extends BaseAdapter {
    
    /** Reference to the current context */
    private final Context mContext;
    
    /** Number of "next stops" displayed for each time line */
    private final static int MAX_NEXTSTOPS_DISPLAYED = 2;
    
    /** Layout identifier */
    private int getLayoutId() {
        return R.layout.item_station_lines_time;
    }
    
    /**
     * The caller's list itself, sorted in place; getTimeLines hands back the same list.
     */
    private ArrayList<Line> mTimeLines;
    
    /**
     * Runs parallel to mTimeLines, index for index. Rebuild it whenever mTimeLines changes, or
     * positions will pair a line with another line's state.
     */
    private final ArrayList<LineWithNextStops> timeLinesWithNextStops = new ArrayList<StationLinesNextStopsAdapter.LineWithNextStops>();
    
    private ProximityTemplateViewManager mProximityTemplateViewManager;
    
    public StationLinesNextStopsAdapter(Context context, ArrayList<Line> timeFavorites) {
        
        // Data Init
        this.mContext = context;
        this.mTimeLines = timeFavorites;
        
        this.mProximityTemplateViewManager = new ProximityTemplateViewManager(context, 0);
        
        // Add in displayed array
        if (mTimeLines != null) {
            // Sorting comes before the state list is built, so both lists end up in the same
            // order.
            Collections.sort(mTimeLines);
            for (Line line : mTimeLines) {
                timeLinesWithNextStops
                        .add(new LineWithNextStops(line, LINE_STATE.LOADING, null));
            }
        }
    }
    
    @Override
    public boolean hasStableIds() {
        return false;
    }
    
    /**
     * Finds the entry by line id and first-direction id, then replaces its line, state, stops and
     * cache. An unknown line changes nothing, but the list is still notified.
     */
    public void updateTimeLineAt(Line line, LINE_STATE state, ArrayList<NextStop> nextstopsOnLine,
            ArrayList<NextStopCache> nextStopsCacheForDirection) {
        int index = getLinePosition(line);
        
        if (index != -1) {
            final LineWithNextStops currentChild = timeLinesWithNextStops.get(index);
            currentChild.line = line;
            currentChild.state = state;
            currentChild.nextStops = nextstopsOnLine;
            currentChild.nextStopsCache = nextStopsCacheForDirection;
        }
        
        notifyDataSetChanged();
    }
    
    /**
     * Matches on line id and first-direction id, so both lines need at least one direction. A line
     * that is not in the list reports ERROR.
     */
    public LINE_STATE getTimeLineState(Line l) {
        for (LineWithNextStops currentObj : timeLinesWithNextStops) {
            if (currentObj.line.getId() == l.getId()
                    && currentObj.line.getDirections().get(0).getId()
                            == l.getDirections().get(0).getId()) {
                return currentObj.state;
            }
        }
        
        return LINE_STATE.ERROR;
    }
    
    /**
     * Searches mTimeLines. The index it returns is also valid in timeLinesWithNextStops because
     * both lists share one order. It returns -1 when nothing matches or when there is no list.
     */
    private int getLinePosition(Line l) {
        if (mTimeLines != null) {
            for (int i = 0; i < mTimeLines.size(); i++) {
                Line currentLine = mTimeLines.get(i);
                if (currentLine.getId() == l.getId()
                        && currentLine.getDirections().get(0).getId()
                                == l.getDirections().get(0).getId()) {
                    return i;
                }
            }
        }
        
        return -1;
    }
    
    public ArrayList<Line> getTimeLines() {
        return mTimeLines;
    }
    
    @Override
    public int getCount() {
        return (mTimeLines != null && mTimeLines.size() > 0) ? mTimeLines.size() : 0;
    }
    
    @Override
    public Line getItem(int position) {
        return mTimeLines.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Positions serve as IDs; hasStableIds returns false because setData can re-sort the lines
        // and move them to new positions.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Line child = getItem(position);
        
        final ViewHolder holder;
        // Builds the holder only for a fresh view; a recycled view already carries its holder in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
            
            holder = new ViewHolder();
            holder.directionName = (TextView) convertView.findViewById(R.id.station);
            holder.networkIcon = (ImageView) convertView.findViewById(R.id.ico_reseau);
            holder.lineIcon = (ImageView) convertView.findViewById(R.id.ico_ligne);
            holder.flipper = (ViewFlipper) convertView.findViewById(R.id.flipper);
            holder.linearNextStops = (LinearLayout) convertView
                    .findViewById(R.id.linear_nextstops);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // Match view <-> data
        holder.directionName.setText(
                Html.fromHtml(mContext.getString(R.string.italic,
                        child.getDirections().get(0).getName())));
        
        final int groupOfLinesId = child.getGroupOfLines().getId();
        
        holder.networkIcon.setImageDrawable(IconHelper.getGroupIcon(mContext,
                groupOfLinesId, IconManager.ICON_SIZE.LARGE));
        
        ContentDescriptionUtils.setGroupOfLinesContentDescription(
                mContext,
                holder.networkIcon, groupOfLinesId);
        
        holder.lineIcon.setImageDrawable(IconHelper.getLineIcon(mContext,
                groupOfLinesId, child, IconManager.ICON_SIZE.LARGE));
        holder.lineIcon.setContentDescription(child.getName());
        
        final LineWithNextStops timeLine = timeLinesWithNextStops.get(position);
        // Picks the flipper child from the state ordinal: LOADING 0, ERROR 1, REFRESH 2, FINISHED
        // 3, NO_INFO 4. LOADING, ERROR and REFRESH rows get nothing beyond this choice.
        holder.flipper.setDisplayedChild(timeLine.state.ordinal());
        View viewsMessageIV[] = null;
        
        switch (timeLine.state) {
            case FINISHED:
                if (timeLine.nextStops != null && timeLine.nextStops.size() > 0) {
                    // Set all data
                    final List<NextStop> listNextStops = timeLine.nextStops;
                    // Saves the current children before removeAllViews so the template manager can
                    // reuse them. Example: with one existing child the array becomes [child0,
                    // null].
                    viewsMessageIV = new View[MAX_NEXTSTOPS_DISPLAYED];
                    for (int k = 0; k < MAX_NEXTSTOPS_DISPLAYED; k++) {
                        viewsMessageIV[k] = holder.linearNextStops.getChildCount() > k ?
                                holder.linearNextStops.getChildAt(k) :
                                null;
                    }
                    holder.linearNextStops.removeAllViews();
                    // At most two stops are shown. nextStopsCache is read at the same index, so it
                    // needs at least as many entries as the stops displayed.
                    for (int i = 0; i < MAX_NEXTSTOPS_DISPLAYED && i < listNextStops.size(); i++) {
                        addViewMessageIV(i, viewsMessageIV[i], holder.linearNextStops,
                                timeLine.nextStopsCache.get(i).getFinalType());
                    }
                    holder.flipper.setDisplayedChild(LINE_STATE.FINISHED.ordinal());
                } else {
                    // A FINISHED entry with no stops is stored as ERROR. That call notifies the
                    // list from inside getView, so the row is bound again with the ERROR state.
                    updateTimeLineAt(child, LINE_STATE.ERROR, null, null);
                    holder.flipper.setDisplayedChild(LINE_STATE.ERROR.ordinal());
                }
                break;
            case NO_INFO:
                // NO_INFO borrows the FINISHED child but fills it with the picto_relancer layout
                // instead of stops.
                holder.linearNextStops.removeAllViews();
                holder.flipper.setDisplayedChild(LINE_STATE.FINISHED.ordinal());
                holder.linearNextStops.addView(LayoutInflater.from(mContext).inflate(
                        R.layout.picto_relancer, holder.linearNextStops, false));
                break;
            case LOADING:
                // no break..designed to fall through
            case ERROR:
                // no break..designed to fall through
            default:
                break;
        }
        
        return convertView;
    }
    
    /**
     * Add a view to the stack of views to be displayed
     * 
     * @param index
     *            position of the new view, used to pick its template
     * @param currentView
     *            previous {@link View} value, reused when possible
     * @param linearNextStops
     *            view that actually displays the views
     * @param proximityFinalType
     *            {@link ProximityTemplateType.ProximityFinalType} that configures
     *            the new view that will be created
     */
    private void addViewMessageIV(int index, View currentView, LinearLayout linearNextStops,
            ProximityTemplateType.ProximityFinalType proximityFinalType) {
        // A null final type adds no view for this position.
        if (proximityFinalType != null) {
            // The index chooses which raw template of the final type to use, so the first and
            // second stops can use different templates.
            final ProximityTemplateViewManager.ViewHolder viewHolder = mProximityTemplateViewManager.getViewHolder(currentView,
                    proximityFinalType.type.raws[index]);
            
            if (viewHolder != null) {
                viewHolder.setData(proximityFinalType);
            }
            
            // A view is added only when the manager returned both a holder and a view.
            if (viewHolder != null && viewHolder.view != null) {
                linearNextStops.addView(viewHolder.view);
            }
        }
    }
    
    /**
     * Declaration order matters: getView uses ordinals as flipper child indexes, and
     * LineWithNextStops writes the ordinal into parcels.
     */
    public enum LINE_STATE {
        LOADING, ERROR, REFRESH, FINISHED, NO_INFO
    }
    
    /**
     * Clears the stops and sets every entry to ERROR; nextStopsCache is left as it was.
     */
    public void setAllItemsError() {
        for (LineWithNextStops line : timeLinesWithNextStops) {
            line.nextStops = null;
            line.state = LINE_STATE.ERROR;
        }
        notifyDataSetChanged();
    }
    
    /**
     * Same as setAllItemsError but puts every entry back in LOADING.
     */
    public void setAllItemsLoading() {
        for (LineWithNextStops line : timeLinesWithNextStops) {
            line.nextStops = null;
            line.state = LINE_STATE.LOADING;
        }
        notifyDataSetChanged();
    }
    
    /**
     * Same reset, with REFRESH, which shows flipper child 2.
     */
    public void setAllItemsRefresh() {
        for (LineWithNextStops line : timeLinesWithNextStops) {
            line.nextStops = null;
            line.state = LINE_STATE.REFRESH;
        }
        notifyDataSetChanged();
    }
    
    /**
     * Update the list of time lines
     * 
     * @param timeFavorites
     *            the new list of time lines
     */
    public void setData(ArrayList<Line> timeFavorites) {
        // This method does not call notifyDataSetChanged, so the list shows the new lines only
        // after something else notifies it.
        mTimeLines = timeFavorites;
        // Keep the states aligned with the new list positions
        timeLinesWithNextStops.clear();
        
        if (mTimeLines != null) {
            Collections.sort(mTimeLines);
            
            for (Line line : mTimeLines) {
                timeLinesWithNextStops
                        .add(new LineWithNextStops(line, LINE_STATE.LOADING, null));
            }
        }
    }
    
    private static class ViewHolder {
        public TextView directionName;
        public ViewFlipper flipper;
        public LinearLayout linearNextStops;
        public ImageView lineIcon;
        public ImageView networkIcon;
    }
    
    /**
     * Object to define time line associated with its next stops
     */
    class LineWithNextStops implements Parcelable {
        public Line line;
        
        public LINE_STATE state;
        
        public ArrayList<NextStop> nextStops;
        
        public ArrayList<NextStopCache> nextStopsCache;
        
        /**
         * nextStopsCache starts as null and is set only through updateTimeLineAt.
         */
        public LineWithNextStops(Line line, LINE_STATE state, ArrayList<NextStop> nextStops) {
            this.line = line;
            this.state = state;
            this.nextStops = nextStops;
        }
        
        /**
         * Reads the fields in the order writeToParcel writes them: line, state ordinal, stops. The
         * cache is not parcelled, so it is null after a restore.
         */
        public LineWithNextStops(final Parcel in) {
            line = in.readParcelable(ScheduleBookmark.class.getClassLoader());
            state = LINE_STATE.values()[in.readInt()];
            nextStops = new ArrayList<NextStop>();
            in.readList(nextStops, NextStop.class.getClassLoader());
        }
        
        /*
         * Parcelable related
         */
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeParcelable(line, 0);
            // The state is stored as its ordinal, so reordering LINE_STATE would change the
            // meaning of parcels already written.
            dest.writeInt(state.ordinal());
            dest.writeList(nextStops);
        }
        
        public final Parcelable.Creator<LineWithNextStops> CREATOR =
                new Parcelable.Creator<LineWithNextStops>() {
                    @Override
                    public LineWithNextStops createFromParcel(final Parcel in) {
                        return new LineWithNextStops(in);
                    }
                    
                    @Override
                    public LineWithNextStops[] newArray(final int size) {
                        return new LineWithNextStops[size];
                    }
                };
    }
}

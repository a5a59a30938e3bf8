/*
 * Backs an expandable list in which each group row is one cached next-departure entry, showing its
 * destination and a time or message view built by a proximity template manager. Groups have
 * children only when the line id is 19 or 20, and those children are the ordered stop points of
 * the group's service pattern, drawn as a colored route with connection icons. Patterns arrive
 * through addPattern, which trims and resolves them on a background task and then fills the two
 * shared maps on the UI thread before refreshing the list. Until a group's pattern is stored, its
 * single child is a loading row; a stored pattern with no stops gives a single error row.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.ServicePattern;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.cache.NextStopCache;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.views.ParisineTextView;
import com.lansavo.ratp.views.manager.ProximityTemplateType;
import com.lansavo.ratp.views.manager.ProximityTemplateViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Affiche les prochains passages et, pour les lignes 19 et 20, les stations desservies.
 */
public class NextStopsTimesAdapter2 extends BaseExpandableListAdapter {

    private final Context mContext;
    /**
     * Patterns stored by addPattern under pattern.name, while every group lookup uses
     * NextStop.servicePatternId as the key, so the two values must match for a group to find its
     * pattern.
     */
    private final HashMap<String, ServicePattern> mPatterns = new HashMap<String, ServicePattern>();
    /**
     * For each stored pattern, stop places in the same order as its stopPoints, with null where no
     * place was found, so child n reads stopPoints.get(n) and entry n of this list together.
     */
    private final Map<ServicePattern, List<StopPlace>> mStopPlaceMap = new HashMap<ServicePattern, List<StopPlace>>();
    /**
     * Group rows, kept by reference; null is reported as zero groups by getGroupCount.
     */
    private List<NextStopCache> mItems;
    private ProximityTemplateViewManager mProximityTemplateViewManager;

    private String mDirectionName;
    private long mLineId;

    /**
     * Unlike setData, the constructor keeps the list exactly as given, so an empty list shows no
     * groups instead of a placeholder entry.
     */
    public NextStopsTimesAdapter2(Context context, List<NextStopCache> item, long lineId, String direction) {
        this.mContext = context;
        this.mItems = item;
        mDirectionName = direction;
        mLineId = lineId;
        mProximityTemplateViewManager = new ProximityTemplateViewManager(context, 1);
    }

    @Override
    public int getGroupCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public NextStop getGroup(int groupPosition) {
        return mItems.get(groupPosition).getData();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if (mItems != null && (mLineId == 19 || mLineId == 20)) {
            count = (mPatterns.get(getGroup(groupPosition).servicePatternId) != null && mPatterns.get(getGroup(groupPosition).servicePatternId).stopPoints.size() > 0) ? mPatterns.get(getGroup(groupPosition).servicePatternId).stopPoints.size() : (mPatterns.get(getGroup(groupPosition).servicePatternId) != null && mPatterns.get(getGroup(groupPosition).servicePatternId).stopPoints.size() <= 0) ? 1 : 1;
        }
        return count;
    }

    @Override
    public ServicePattern.StopPoint getChild(int groupPosition, int childPosition) {
        // Only stop-point rows (type 0) carry a child object; error and loading rows get null.
        ServicePattern.StopPoint point = null;
        switch (getChildType(groupPosition, childPosition)) {
            case 0:
                point = mPatterns.get(getGroup(groupPosition).servicePatternId).stopPoints.get(childPosition);
                break;
            case 1:
            case 2:
            default:
                break;
        }
        return point;
    }

    @Override
    public int getChildTypeCount() {
        // Must cover the three values returned by getChildType (0, 1 and 2), so the list keeps a
        // separate recycling pool for each row kind.
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Type 0 means the pattern is stored with stops, 1 means it is stored but empty (error
        // row), and 2 means it is not stored yet (loading row). The result depends only on the
        // group, so all children of a group share one type.
        return (mPatterns.get(getGroup(groupPosition).servicePatternId) != null && mPatterns.get(getGroup(groupPosition).servicePatternId).stopPoints.size() > 0) ? 0 : (mPatterns.get(getGroup(groupPosition).servicePatternId) != null && mPatterns.get(getGroup(groupPosition).servicePatternId).stopPoints.size() <= 0) ? 1 : 2;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        switch (getChildType(groupPosition, childPosition)) {
            case 0:
                return getViewChildForUnknowTiming(groupPosition, childPosition, convertView, parent);
            case 1:
                return getViewChildForError(groupPosition, childPosition, convertView, parent);
            case 2:
                return getViewChildForLoading(groupPosition, childPosition, convertView, parent);
        }
        return convertView;
    }

    private View getViewChildForUnknowTiming(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        ServicePattern pattern = mPatterns.get(getGroup(groupPosition).servicePatternId);
        // Reads the stop place at the same index as the stop point, relying on addPattern having
        // built both lists in step for this pattern.
        StopPlace stopPlace = mStopPlaceMap.get(pattern).get(childPosition);
        // Builds a color resource name from the line's group id and its code, lowercased with
        // hyphens turned into underscores; group id 2 with code "T-3" looks up color_2_t_3.
        // getIdentifier returns 0 when no such resource exists, which falls back to black below.
        int colorId = mContext.getResources()
                .getIdentifier("color_" + pattern.line.getGroupOfLines().getId() + "_" + pattern.line.getCode()
                        .replace("-", "_")
                        .toLowerCase(), "color", mContext.getPackageName());

        if (colorId == 0) {
            colorId = android.R.color.black;
        }
        // Row shape depends on position: the first stop uses the start layout with an arrow circle
        // tinted in the line color, the last uses the same layout with a dot, and the rest use the
        // station layout. A single-stop pattern takes only this first branch. A new view is
        // inflated on every call, so convertView is not reused.
        if (childPosition == 0) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pattern_stopplace, null);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.container);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ico_rond_fleche);
            drawable.setColorFilter(mContext.getResources().getColor(colorId), PorterDuff.Mode.SRC_ATOP);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.startRound);
            imageView.setImageDrawable(drawable);
            convertView.findViewById(R.id.lineStart).setBackgroundResource(colorId);

            if (stopPlace != null) {
                List<Line> lines = stopPlace.getRailLines();
                // Connection icons appear only when the place serves more than one rail line;
                // INVISIBLE rather than GONE keeps the icon area's space in the row.
                if (lines.size() > 1) {
                    linearLayout.setVisibility(View.VISIBLE);

                    IconHelper.fillLinesLayout(mContext, linearLayout, lines, pattern.line.getId().intValue());
                } else {
                    linearLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                linearLayout.setVisibility(View.INVISIBLE);
            }
        } else if (childPosition == getChildrenCount(groupPosition) - 1) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pattern_stopplace, null);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.container);
            // The last row colors the lineStartWalk segment instead of lineStart, and a connection
            // stop gets the black circle with white ring in place of the colored station dot.
            convertView.findViewById(R.id.lineStartWalk).setBackgroundResource(colorId);
            if (stopPlace != null) {
                final List<Line> lines = stopPlace.getRailLines();
                if (lines.size() > 1) {
                    ((ImageView) convertView.findViewById(R.id.startRound)).setImageResource(
                            R.drawable.black_circle_white_round);
                    linearLayout.setVisibility(View.VISIBLE);
                    IconHelper.fillLinesLayout(mContext, linearLayout, lines, pattern.line.getId().intValue());
                } else {
                    linearLayout.setVisibility(View.INVISIBLE);
                    ((ImageView) convertView.findViewById(R.id.startRound)).setImageDrawable(
                            IconHelper.getStationPoint(mContext, colorId));
                }
            } else {
                linearLayout.setVisibility(View.INVISIBLE);
                ((ImageView) convertView.findViewById(R.id.startRound)).setImageDrawable(
                        IconHelper.getStationPoint(mContext, colorId));
            }
        } else {
            // Middle rows color the vertical line segment and choose between the connection circle
            // and the plain colored dot in the same way as the last row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pattern_station, null);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.container);
            convertView.findViewById(R.id.lineDrawable).setBackgroundResource(colorId);
            if (stopPlace != null) {
                List<Line> lines = stopPlace.getRailLines();
                if (lines.size() > 1) {
                    ((ImageView) convertView.findViewById(R.id.stationPoint)).setImageResource(
                            R.drawable.black_circle_white_round);
                    linearLayout.setVisibility(View.VISIBLE);

                    IconHelper.fillLinesLayout(mContext, linearLayout, lines, pattern.line.getId().intValue());
                } else {
                    ((ImageView) convertView.findViewById(R.id.stationPoint)).setImageDrawable(
                            IconHelper.getStationPoint(mContext, colorId));
                    linearLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                ((ImageView) convertView.findViewById(R.id.stationPoint)).setImageDrawable(
                        IconHelper.getStationPoint(mContext, colorId));
                linearLayout.setVisibility(View.INVISIBLE);
            }
        }
        final TextView stationName = (TextView) convertView.findViewById(R.id.stationName);

        // getChild is non-null here only as long as this method is reached just for type 0 rows,
        // which getChildView ensures.
        final ServicePattern.StopPoint point = getChild(groupPosition, childPosition);
        stationName.setText(point.name);
        return convertView;
    }

    /**
     * Shown as the only child when the group's pattern was stored without any stop points; a new
     * text view is built on each call.
     */
    private View getViewChildForError(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        ParisineTextView textView = new ParisineTextView(mContext, 0);
        textView.setPadding(10, 10, 10, 10);
        textView.setText(mContext.getString(R.string.error_next_stops_horaires));
        return textView;
    }

    /**
     * Shown as the only child while no pattern is stored yet for the group's servicePatternId.
     */
    private View getViewChildForLoading(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        ParisineTextView textView = new ParisineTextView(mContext, 0);
        textView.setPadding(10, 10, 10, 10);
        textView.setText(mContext.getString(R.string.info_loading));
        return textView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are constant zero; hasStableIds returns false, so the list does not treat them as
        // stable identities.
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh row gets its holder built and stored in its tag, while a recycled row reads it
        // back from the tag, so both paths reach the code below with a holder.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_nextstop_others, null);
            viewHolder = new ViewHolder();
            viewHolder.destination = (TextView) convertView.findViewById(R.id.destination);
            viewHolder.linearMessageIV = (LinearLayout) convertView.findViewById(R.id.linear_messages_iv);
            convertView.setTag(viewHolder);

        }
        if (viewHolder == null) {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NextStop nextStop = getGroup(groupPosition);
        NextStopCache nextStopCache = mItems.get(groupPosition);

        // The current first child of the message layout is captured before addViewMessageIV clears
        // the layout, so it can still be offered to the template manager for reuse.
        View viewIV = null;
        if (viewHolder.linearMessageIV.getChildCount() > 0) {
            viewIV = viewHolder.linearMessageIV.getChildAt(0);
        }
        // Index 0 selects the first template layout in the final type's raws.
        addViewMessageIV(0, viewIV, viewHolder.linearMessageIV, nextStopCache.getFinalType());

        // The destination falls back from the entry's destination name to the adapter's direction
        // name, then to empty text, so a recycled row never keeps a previous label.
        if (nextStop != null && nextStop.destinationName != null) {
            viewHolder.destination.setText(nextStop.destinationName);
        } else if (!TextUtils.isEmpty(mDirectionName)) {
            viewHolder.destination.setText(mDirectionName);
        } else {
            viewHolder.destination.setText("");
        }
        return convertView;
    }

    private class ViewHolder {
        LinearLayout linearMessageIV;
        TextView destination;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Only stop-point rows can be selected; loading and error rows cannot.
        return getChildType(groupPosition, childPosition) == 0;
    }

    public void setData(List<NextStopCache> items, String direction, long lineId) {

        // items must be non-null. The list is kept by reference, so the placeholder added below
        // also lands in the caller's list.
        mItems = items;

        // An empty result becomes one placeholder entry whose waiting time holds the unavailable
        // message, so the user sees that text instead of an empty list.
        if (mItems.isEmpty()) {
            NextStop nextStop = new NextStop();
            nextStop.waitingTimeRaw = mContext.getString(R.string.error_info_unavailable);
            mItems.add(new NextStopCache(mContext, nextStop));
        }
        mDirectionName = direction;
        mLineId = lineId;

        notifyDataSetChanged();
    }

    public void addPattern(final int stopPointId, final String stopPointName, final ServicePattern pattern) {
        // Trimming and database lookups run in doInBackground, off the UI thread; the adapter's
        // maps are written only in onPostExecute, which runs on the UI thread before
        // notifyDataSetChanged. The pattern's stopPoints list is changed in place.
        new AsyncTask<String, String, String>() {
            private List<StopPlace> mStopPlaces;

            @Override
            protected String doInBackground(String... params) {
                if (pattern != null && pattern.stopPoints != null) {
                    // Leading stops are dropped one at a time until the first stop has the given
                    // id or the given name; the loop also stops when either name is empty, so an
                    // empty stopPointName keeps the whole list. For example, stops A, B, C with
                    // current stop B leave B, C.
                    if (pattern.stopPoints.size() > 0 && pattern.stopPoints.get(0) != null) {
                        // Skip the stops before the current stop point
                        while (pattern.stopPoints.size() > 0 && stopPointId != pattern.stopPoints.get(0).id && !TextUtils
                                .isEmpty(pattern.stopPoints.get(0).name) && !TextUtils.isEmpty(stopPointName)
                                && !pattern.stopPoints.get(0).name.equals(stopPointName)) {
                            pattern.stopPoints.remove(0);
                        }
                        // One stop place is added per kept stop point, in order, so both lists
                        // share indexes.
                        List<StopPlace> stopPlaces = new ArrayList<StopPlace>();
                        List<ServicePattern.StopPoint> toRemove = new ArrayList<ServicePattern.StopPoint>();
                        for (ServicePattern.StopPoint sp : pattern.stopPoints) {
                            // Only points with stopInStation are kept; the others are collected
                            // and removed after the loop, because removing from a list while
                            // iterating over it with for-each would throw
                            // ConcurrentModificationException.
                            if (sp.stopInStation) {
                                StopPlace stopPlace = null;
                                // Five stop names resolve to fixed stop place ids in the database
                                // instead of going through a name search.
                                if ("Auber".equals(sp.name)) {
                                    stopPlace = DatabaseManager.getInstance(mContext).getStopPlace(344);
                                } else if ("Cergy-St-Christophe".equals(sp.name)) {
                                    stopPlace = DatabaseManager.getInstance(mContext).getStopPlace(341);
                                } else if ("Aubervilliers".equals(sp.name)) {
                                    stopPlace = DatabaseManager.getInstance(mContext).getStopPlace(386);
                                } else if ("Parc des Expositions".equals(sp.name)) {
                                    stopPlace = DatabaseManager.getInstance(mContext).getStopPlace(363);
                                } else if ("Villeparisis Mitry".equals(sp.name)) {
                                    stopPlace = DatabaseManager.getInstance(mContext).getStopPlace(357);
                                }
                                if (stopPlace != null) {
                                    stopPlaces.add(stopPlace);
                                } else {
                                    // Other names take the first result of getStopPlacesMatching,
                                    // and a null entry is added when nothing matches so the
                                    // indexes still line up with stopPoints.
                                    List<StopPlace> sps = DatabaseManager.getInstance(mContext).getStopPlacesMatching(sp.name, 1);
                                    if (sps != null && !sps.isEmpty()) {
                                        stopPlaces.add(sps.get(0));
                                    } else {
                                        stopPlaces.add(null);
                                    }
                                }
                            } else {
                                toRemove.add(sp);
                            }
                        }
                        pattern.stopPoints.removeAll(toRemove);
                        // Stays null when the pattern had no stop points, or a null first one, so
                        // in that case no entry goes into mStopPlaceMap.
                        mStopPlaces = stopPlaces;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (mStopPlaces != null) {
                    mStopPlaceMap.put(pattern, mStopPlaces);
                }
                // A pattern with a stop list is stored even if that list ended up empty, which
                // makes its group show the error row; a null pattern stores nothing, and the group
                // stays on the loading row.
                if (pattern != null && pattern.stopPoints != null) {
                    mPatterns.put(pattern.name, pattern);
                }
                notifyDataSetChanged();
            }
        }.execute("");
    }

    public ServicePattern getPattern(int mGroup) {

        // Returns null while no pattern is stored for the group's servicePatternId.
        return mPatterns != null ? mPatterns.get(getGroup(mGroup).servicePatternId) : null;
    }

    /**
     * Clears the message layout, then asks the template manager for a holder for the template at
     * index adapterId of the final type's raws, passing currentView for possible reuse. If the
     * final type has neither time nor message text, a relancer picto is shown instead of the
     * holder's view. For example, timeDisplay "2 min" with messageDisplay null gives non-empty
     * text, so holder.view is added.
     */
    private void addViewMessageIV(int adapterId, View currentView, LinearLayout messageIV,
            ProximityTemplateType.ProximityFinalType nextStopFinalType) {

        messageIV.removeAllViews();
        // A null final type leaves the layout empty.
        if (nextStopFinalType != null) {
            ProximityTemplateViewManager.ViewHolder holder = mProximityTemplateViewManager
                    .getViewHolder(currentView, nextStopFinalType.type.raws[adapterId]);
            if (holder != null) {
                holder.setData(nextStopFinalType);

                View relancer = null;
                String timeMessage = "";

                if (nextStopFinalType.timeDisplay == null && nextStopFinalType.messageDisplay == null) {
                    relancer = LayoutInflater.from(mContext).inflate(R.layout.picto_relancer, messageIV, false);
                } else {
                    if (nextStopFinalType.timeDisplay != null) {
                        timeMessage += nextStopFinalType.timeDisplay;
                    }
                    if (nextStopFinalType.messageDisplay != null) {
                        timeMessage += nextStopFinalType.messageDisplay;
                    }
                    // Text parts that are present but join to nothing also fall back to the picto.
                    if ("".equals(timeMessage)) {
                        relancer = LayoutInflater.from(mContext).inflate(R.layout.picto_relancer, messageIV, false);
                    }
                }

                if (relancer != null) {
                    currentView = relancer;
                } else {
                    currentView = holder.view;
                }

                if (currentView != null) {
                    messageIV.addView(currentView);
                }
            }
        }
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Delegates to the base implementation, so the combined id is the same as with no
        // override.
        return super.getCombinedChildId(groupId, childId);
    }
}

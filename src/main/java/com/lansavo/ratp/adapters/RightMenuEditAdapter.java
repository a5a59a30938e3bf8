/*
 * Shows the user's three kinds of favourites (schedule bookmarks, line alerts and stations) as an
 * editable expandable list with one group per kind, and keeps a set of checked rows. Each group's
 * child rows come from its list. A null or empty list yields a single placeholder row that cannot
 * be selected, and its view type, layout and content all follow from getChildType. Schedule
 * bookmark rows load their line group in the background and offer a popup to move the row up or
 * down. A move saves the new order, broadcasts it and refreshes the list. The add, remove and set
 * methods change the lists in place or swap them, then call notifyDataSetChanged.
 */
package com.lansavo.ratp.adapters;

import com.lansavo.ratp.util.IconManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.LineState;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.provider.RATPProvider;

import java.util.ArrayList;

/**
 * Adapter utilise pour le RightMenu d'edition des favoris
 */
public class RightMenuEditAdapter extends BaseExpandableListAdapter {

    /**
     * Both arrays are indexed by group position: 0 is schedule bookmarks, 1 is line alerts, 2 is
     * stations. titlesArray holds each group's header string, and its length sets the group count.
     * texteArray holds the placeholder text shown when that group has no items.
     */
    private final int[] titlesArray = new int[]{R.string.right_menu_title_hor, R.string.right_menu_title_alerts, R.string.right_menu_title_stations};
    private final int[] texteArray = new int[]{R.string.right_menu_text_hor_empty, R.string.right_menu_text_alert_empty, R.string.right_menu_text_station_empty};

    /**
     * The ordinals of these values are the child view types that getChildType returns and that are
     * stored as the row view's tag. values()[ordinal] turns them back into constants, so the order
     * of the values matters, and their count is the view type count.
     */
    public enum CHILD_TYPES {
        EMPTY, TIME, ALERT, STATION
    }

    private final Context mContext;

    /**
     * Any of these lists may be null. A null list is handled like an empty one: one placeholder
     * child. The reorder popup, setData and the set methods replace the reference instead of
     * copying the list.
     */
    private ArrayList<StopPlace> mStationEditFavorite;
    private ArrayList<ScheduleBookmark> mTimeEditFavorite;
    private ArrayList<Alert> mLineEditFavorite;

    /**
     * Keys are flat list positions from the ExpandableListView, so group headers take up positions
     * too. Only checked positions are stored, because unchecking deletes the key. That lets size()
     * count the checked rows.
     */
    private final SparseBooleanArray checkedItems = new SparseBooleanArray();

    public RightMenuEditAdapter(final Context context, ArrayList<ScheduleBookmark> timeFav, ArrayList<Alert> lineAlerts, ArrayList<StopPlace> stationFav) {
        super();

        mContext = context;

        mTimeEditFavorite = timeFav;
        mLineEditFavorite = lineAlerts;
        mStationEditFavorite = stationFav;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // An EMPTY child returns an Integer string resource id from texteArray. Every other type
        // returns the element of the group's list at childPosition.
        final CHILD_TYPES returnType = CHILD_TYPES.values()[getChildType(groupPosition, childPosition)];
        Object tempInt;
        switch (returnType) {
            case EMPTY:
                tempInt = texteArray[groupPosition];
                break;
            case TIME:
                tempInt = mTimeEditFavorite.get(childPosition);
                break;
            case ALERT:
                tempInt = mLineEditFavorite.get(childPosition);
                break;
            case STATION:
                tempInt = mStationEditFavorite.get(childPosition);
                break;
            default:
                tempInt = texteArray[groupPosition];
        }

        return tempInt;
    }

    /**
     * Returns the group's backing list itself, not a copy, so callers see later in-place changes.
     * It is null when that field is null. Any position other than 0, 1 or 2 gets a new empty list.
     */
    public ArrayList getChildrenByGroup(int groupPosition) {
        ArrayList array;
        switch (groupPosition) {
            case 0:
                array = mTimeEditFavorite;
                break;
            case 1:
                array = mLineEditFavorite;
                break;
            case 2:
                array = mStationEditFavorite;
                break;
            default:
                array = new ArrayList<>();
        }
        return array;
    }

    /**
     * Every child and group id is 0. hasStableIds returns false, so the list does not rely on ids
     * to track rows.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        //On recupere le checked state de l'item
        ExpandableListView listView = (ExpandableListView)parent;
        // Turns the group and child pair into the flat position, which is the same key that
        // checkedItems uses. For example, with group 0 expanded and holding two children, child 0
        // of group 1 is at flat position 3: header 0, two children, then header 1.
        long packedPosition = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
        final int itemPosition = listView.getFlatListPosition(packedPosition);

        final boolean checked = isChecked(itemPosition);
        final Object tempInt = getChild(groupPosition, childPosition);

        View view;


        //On recupere si le convert view est le bon. Sinon on le cree
        if(convertView != null && ((Integer)convertView.getTag()) == getChildType(groupPosition, childPosition)) {
            view = convertView;
        } else {
            view = LayoutInflater.from(mContext).inflate(getChildLayoutId(groupPosition, childPosition), null);
        }
        // Stores the type ordinal as the view's tag for the reuse check on the next bind.
        view.setTag(getChildType(groupPosition, childPosition));

        CHILD_TYPES returnType = CHILD_TYPES.values()[getChildType(groupPosition, childPosition)];

        final ImageView ivGroup = (ImageView) view.findViewById(R.id.ico_reseau);
        final ImageView ivLine = (ImageView) view.findViewById(R.id.ico_ligne);

        switch (returnType) {
            case EMPTY:
                // The placeholder hides the add-favourite view and shows the group's empty-text
                // resource.
                view.findViewById(R.id.right_menu_ajout_fav).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.right_menu_fav)).setText((Integer) tempInt);
                break;
            case TIME:
                //check box
                if (checked) {
                    ((ImageView) view.findViewById(R.id.check)).setImageResource(R.drawable.btn_check_on_holo_light);
                } else {
                    ((ImageView) view.findViewById(R.id.check)).setImageResource(R.drawable.btn_check_off_holo_light);
                }
                ((TextView) view.findViewById(R.id.station)).setText(((ScheduleBookmark) tempInt).stopPlace.getName());
                // Marks the row with the current binding so a lookup started for an earlier binding
                // of this reused view does not fill it in.
                final Object bindToken = new Object();
                // The keyed tag is separate from the plain type tag set above. onPostExecute
                // compares it by reference, so a task started for an earlier binding of this
                // reused view is ignored.
                view.setTag(R.id.direction, bindToken);
                //On recupere la ligne du StopPlace
                for (final Line line : ((ScheduleBookmark) tempInt).stopPlace.getLines()){
                    // Only the stop place line whose id matches the bookmark's line is shown. If
                    // no line matches, no task starts and the icons, direction and menu stay as
                    // they were.
                    if(line.getId().equals(((ScheduleBookmark)tempInt).line)){
                        //On recupere le group of lines id
                        final View itemView = view;
                        new AsyncTask<Line, String, Integer>() {

                            @Override
                            protected Integer doInBackground(Line... lines) {

                                // Looks up the line's group_of_lines_id through the content
                                // provider off the UI thread. The id is joined into the selection
                                // string, not passed as a selection argument.
                                Cursor cur = mContext.getContentResolver().query(
                                        RATPProvider.LINE_CONTENT_URI,
                                        null,
                                        "_id=" + lines[0].getId(),
                                        null,
                                        null
                                );

                                cur.moveToFirst();
                                int idGroup = cur.getInt(cur.getColumnIndex("group_of_lines_id"));
                                cur.close();

                                return idGroup;
                            }

                            @Override
                            protected void onPostExecute(Integer idGroup) {

                                // If the row was rebound after this task started, the tags differ
                                // and nothing is written, so a reused view never gets the wrong
                                // bookmark's icons.
                                if (itemView.getTag(R.id.direction) != bindToken) {
                                    return;
                                }

                                // Remplissage des drawables et content description (groupes et ligne)
                                ivGroup.setImageDrawable(IconHelper.getGroupIcon(mContext, idGroup, IconManager.ICON_SIZE.LARGE));
                                // The accessibility text comes from a string resource named from
                                // the group id: for example, a group id of 3 looks up
                                // content_description_groupofline_3 in this package.
                                ivGroup.setContentDescription(
                                    mContext.getString(
                                        mContext.getResources().getIdentifier(
                                            String.format("content_description_groupofline_%d", line.getGroupOfLines().getId()),
                                            "string",
                                            mContext.getPackageName()
                                        )
                                    )
                                );
                                ivLine.setImageDrawable(IconHelper.getLineIcon(mContext, idGroup, line, IconManager.ICON_SIZE.LARGE));
                                ivLine.setContentDescription(line.getName());
                                //On recupere la direction
                                for(final Direction direction : line.getDirections()){
                                    // Shows, in italics, the name of the line direction whose id
                                    // equals the bookmark's direction. If none matches, the
                                    // direction text stays as it was.
                                    if(direction.getId().equals(((ScheduleBookmark)tempInt).direction)){

                                        ((TextView) itemView.findViewById(R.id.direction)).setText(
                                            Html.fromHtml(mContext.getString(R.string.italic, direction.getName()))
                                        );
                                        break;
                                    }
                                }

                                // The menu is built again on each bind, so its up and down items
                                // match this row's current position.
                                final PopupMenu menu = new PopupMenu(mContext, itemView.findViewById(R.id.menu));

                                if(getChildrenCount(groupPosition) > 1) {
                                    itemView.findViewById(R.id.menu).setVisibility(View.VISIBLE);

                                    // With three bookmarks, child 0 gets only "down", child 2 only
                                    // "up", and child 1 both. A group with a single bookmark hides
                                    // the menu button entirely.
                                    if(childPosition > 0) {
                                        menu.inflate(R.menu.up_menu);
                                    }
                                    if(childPosition < getChildrenCount(groupPosition) - 1) {
                                        menu.inflate(R.menu.down_menu);
                                    }
                                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            switch (item.getItemId()) {
                                                case R.id.menu_up:
                                                    ArrayList<ScheduleBookmark> newTimeEditFavorite = new ArrayList<>();
                                                    // Builds a new list with this item swapped with the
                                                    // one above it. For example, with [A,B,C] and
                                                    // childPosition 2 (C), at i=1 it adds C then B and
                                                    // skips i=2, giving [A,C,B].
                                                    for(int i = 0; i < mTimeEditFavorite.size(); i++) {
                                                        if(i == childPosition - 1) {
                                                            newTimeEditFavorite.add((ScheduleBookmark)tempInt);
                                                            newTimeEditFavorite.add(mTimeEditFavorite.get(i));
                                                            i++;
                                                        } else {
                                                            newTimeEditFavorite.add(mTimeEditFavorite.get(i));
                                                        }
                                                    }
                                                    // The adapter now points at the new list, and the
                                                    // list passed in earlier no longer reflects the
                                                    // order.
                                                    mTimeEditFavorite = newTimeEditFavorite;

                                                    // The order is saved first. Then the new list is
                                                    // broadcast so other screens can reorder. Finally
                                                    // notifyDataSetChanged rebinds every row, which
                                                    // rebuilds each popup with the new positions.
                                                    DatabaseManager.getInstance(mContext).updateFavoriteOrder(mTimeEditFavorite);

                                                    mContext.sendBroadcast(new Intent("ScheduleBookmarkOrderChanged").putParcelableArrayListExtra("ScheduleBookmarksListExtra", mTimeEditFavorite));

                                                    notifyDataSetChanged();

                                                    return true;
                                                case R.id.menu_down:
                                                    newTimeEditFavorite = new ArrayList<>();
                                                    // Swaps this item with the one below it. For
                                                    // example, with [A,B,C] and childPosition 0, at i=0
                                                    // it adds B then A and skips i=1, giving [B,A,C].
                                                    for(int i = 0; i < mTimeEditFavorite.size(); i++) {
                                                        if(i == childPosition) {
                                                            newTimeEditFavorite.add(mTimeEditFavorite.get(i + 1));
                                                            newTimeEditFavorite.add((ScheduleBookmark)tempInt);
                                                            i++;
                                                        } else {
                                                            newTimeEditFavorite.add(mTimeEditFavorite.get(i));
                                                        }
                                                    }
                                                    mTimeEditFavorite = newTimeEditFavorite;

                                                    DatabaseManager.getInstance(mContext).updateFavoriteOrder(mTimeEditFavorite);

                                                    mContext.sendBroadcast(new Intent("ScheduleBookmarkOrderChanged").putParcelableArrayListExtra("ScheduleBookmarksListExtra", mTimeEditFavorite));

                                                    notifyDataSetChanged();

                                                    return true;
                                            }
                                            return false;
                                        }
                                    });
                                    // Tapping the menu view opens the popup that was configured
                                    // just above.
                                    itemView.findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            menu.show();
                                        }
                                    });
                                } else {
                                    itemView.findViewById(R.id.menu).setVisibility(View.GONE);
                                }
                            }
                        }.execute(line);
                        break;
                    }
                }
                break;
            case ALERT:
                if (checked) {
                    ((ImageView) view.findViewById(R.id.check)).setImageResource(R.drawable.btn_check_on_holo_light);
                } else {
                    ((ImageView) view.findViewById(R.id.check)).setImageResource(R.drawable.btn_check_off_holo_light);
                }

                // The alert's line field is turned into a line id through PrefsHelper and then
                // loaded from the database. When no line is found, the icons, status text and menu
                // visibility are left unchanged.
                final Alert a = (Alert) getChild(groupPosition, childPosition);

                int idLigne = PrefsHelper.getLineIdFromAlertLine(mContext, a.line);
                final Line ligne = DatabaseManager.getInstance(mContext).getLine(idLigne);
                if(ligne != null) {
                    Drawable group = IconHelper.getGroupIcon(mContext, ligne.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE);
                    Drawable val = IconHelper.getLineIcon(mContext, ligne.getGroupOfLines().getId(), ligne, IconManager.ICON_SIZE.LARGE);

                    // Each icon and its description is set only when IconHelper returned a
                    // drawable.
                    if (group != null) {
                        ivGroup.setImageDrawable(group);
                        ivGroup.setContentDescription(
                            mContext.getString(
                                mContext.getResources().getIdentifier(
                                    String.format("content_description_groupofline_%d", ligne.getGroupOfLines().getId()),
                                    "string",
                                    mContext.getPackageName()
                                )
                            )
                        );
                    }
                    if (val != null) {
                        ivLine.setImageDrawable(val);
                        ivLine.setContentDescription(ligne.getName());
                    }

                    // Traffic text: CRITICAL and SLOW have their own strings, while NORMAL, any
                    // other state, or no known state for the line all show "good service".
                    LineState lineState = RatpApplication.getInstance().getLineState(ligne.getId());
                    if(lineState != null) {
                        switch (lineState.state) {
                            case CRITICAL:
                                ((TextView) view.findViewById(R.id.status_traffic)).setText(R.string.directions_traffic_critical);
                                break;
                            case SLOW:
                                ((TextView) view.findViewById(R.id.status_traffic)).setText(R.string.traffic_delays);
                                break;
                            case NORMAL:
                                ((TextView) view.findViewById(R.id.status_traffic)).setText(R.string.traffic_good_service);
                                break;
                            default:
                                ((TextView) view.findViewById(R.id.status_traffic)).setText(R.string.traffic_good_service);
                                break;
                        }
                    } else {
                        ((TextView) view.findViewById(R.id.status_traffic)).setText(R.string.traffic_good_service);
                    }

                    // Alert rows cannot be reordered, so the menu button is hidden.
                    view.findViewById(R.id.menu).setVisibility(View.GONE);
                }
                break;
            case STATION:
                if (checked) {
                    ((ImageView) view.findViewById(R.id.check)).setImageResource(R.drawable.btn_check_on_holo_light);
                } else {
                    ((ImageView) view.findViewById(R.id.check)).setImageResource(R.drawable.btn_check_off_holo_light);
                }

                // Remplissage des drawables et content description (groupes et lignes)
                final StopPlace stopPlace = (StopPlace) getChild(groupPosition, childPosition);

                ((TextView) view.findViewById(R.id.station_name)).setText(stopPlace.getName());
                final LinearLayout linesLayout = (LinearLayout)view.findViewById(R.id.stations_icons);
                // Fills the row's icon strip with one icon per line of the stop place.
                IconHelper.fillLinesLayout(mContext, linesLayout, stopPlace.getLines(), false, false);

                // Station rows cannot be reordered either.
                view.findViewById(R.id.menu).setVisibility(View.GONE);

                break;
            default:
                ((TextView) view.findViewById(R.id.right_menu_ajout_fav)).setText((Integer) tempInt);
                break;
        }

        return view;
    }

    /**
     * right_menu_empty is the fallback, used for the EMPTY type.
     */
    private int getChildLayoutId(int groupPosition, int childPosition) {
        int childLayoutId = R.layout.right_menu_empty;

        CHILD_TYPES returnType = CHILD_TYPES.values()[getChildType(groupPosition, childPosition)];
        switch (returnType) {
            case TIME:
                childLayoutId = R.layout.item_fav_edit_time;
                break;
            case ALERT:
                childLayoutId = R.layout.item_alerts_edit;
                break;
            case STATION:
                childLayoutId = R.layout.item_station_edit;
                break;
            default:
                break;
        }

        return childLayoutId;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        int returnType;
        switch (groupPosition) {
            case 0:
                if (mTimeEditFavorite != null && mTimeEditFavorite.size() != 0) {
                    returnType = CHILD_TYPES.TIME.ordinal();
                } else {
                    returnType = CHILD_TYPES.EMPTY.ordinal();
                }
                break;
            case 1:
                if (mLineEditFavorite != null && mLineEditFavorite.size() != 0) {
                    returnType = CHILD_TYPES.ALERT.ordinal();
                } else {
                    returnType = CHILD_TYPES.EMPTY.ordinal();
                }
                break;
            case 2:
                if (mStationEditFavorite != null && mStationEditFavorite.size() != 0) {
                    returnType = CHILD_TYPES.STATION.ordinal();
                } else {
                    returnType = CHILD_TYPES.EMPTY.ordinal();
                }
                break;
            default:
                returnType = CHILD_TYPES.EMPTY.ordinal();
                break;
        }

        return returnType;
    }

    @Override
    public int getChildTypeCount() {
        return CHILD_TYPES.values().length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group always has at least one child: the placeholder row when its list is null or
        // empty.
        int count = 1;
        switch (groupPosition) {
            case 0:
                if (mTimeEditFavorite != null && mTimeEditFavorite.size() > 0) {
                    count = mTimeEditFavorite.size();
                }
                break;
            case 1:
                if (mLineEditFavorite != null && mLineEditFavorite.size() > 0) {
                    count = mLineEditFavorite.size();
                }
                break;
            case 2:
                if (mStationEditFavorite != null && mStationEditFavorite.size() > 0) {
                    count = mStationEditFavorite.size();
                }
                break;
            default:
                break;
        }

        return count;
    }

    @Override
    public Integer getGroup(int groupPosition) {
        // Returns a string resource id, which getGroupView passes to setText.
        return titlesArray[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return titlesArray.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final int tempTitle = getGroup(groupPosition);

        // Headers all use one layout, so any recycled header view can be reused as is.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.right_menu_titre, null);
        }

        // The background is set on every bind, including on recycled views.
        convertView.setBackgroundResource(android.R.color.white);

        ((TextView) convertView.findViewById(R.id.right_menu_title)).setText(tempTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Placeholder rows cannot be tapped. For that reason areAllItemsEnabled also returns false.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        //Si on a un item vide, on ne peut pas le taper
        return getChildType(groupPosition, childPosition) != CHILD_TYPES.EMPTY.ordinal();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Unchecking deletes the key instead of storing false, so getCheckedItemsNumber stays equal to
     * the number of checked rows. The refresh redraws the check icons.
     */
    public void toggleCheckedItem(int itemPosition) {
        if (checkedItems.get(itemPosition)) {
            checkedItems.delete(itemPosition);
        } else {
            checkedItems.put(itemPosition, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live array, so changes a caller makes also change what the adapter shows.
     */
    public SparseBooleanArray getCheckedItems() {
        return this.checkedItems;
    }

    public int getCheckedItemsNumber() {
        return checkedItems.size();
    }

    public boolean isChecked(int position) {
        return checkedItems.get(position);
    }

    public void clearCheckedItems() {
        checkedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces all three lists at once and refreshes. Passing null for a group makes it show its
     * placeholder.
     */
    public void setData(ArrayList<ScheduleBookmark> timeEditFavorite, ArrayList<Alert> lineEditFavorite, ArrayList<StopPlace> favoriteStationsData) {
        mTimeEditFavorite = timeEditFavorite;
        mLineEditFavorite = lineEditFavorite;
        mStationEditFavorite = favoriteStationsData;
        notifyDataSetChanged();
    }

    public void setTimeFavoritesData(ArrayList<ScheduleBookmark> timeEditFavorite) {
        mTimeEditFavorite = timeEditFavorite;
        notifyDataSetChanged();
    }

    public void setLineAlertsData(ArrayList<Alert> lineAlerts) {
        mLineEditFavorite = lineAlerts;
        notifyDataSetChanged();
    }

    /**
     * The alert group shows one row per line, so the row is removed only when the database holds
     * no more alerts for that line. A null alert is ignored.
     */
    public void removeAlertData(Alert alert) {
        if(alert != null) {
            //On recupere les alertes de la ligne
            final ArrayList<Alert> alerts = DatabaseManager.getInstance(RatpApplication.getInstance()).getAlertsByLine(alert.line);
            //On doit verifier que qu'il n'y a pas d'autre alerte sur la ligne
            if(mLineEditFavorite != null && alerts.isEmpty()){
                // Removal uses the list's own equality, so it needs the same instance or an equal
                // Alert.
                mLineEditFavorite.remove(alert);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds the alert only when no row already has the same line value, keeping one row per line.
     * It creates the list on first use.
     */
    public void addAlertData(Alert alert) {

        boolean hasAlready = false;
        if(mLineEditFavorite==null){
            mLineEditFavorite = new ArrayList<>();
        }

        for(Alert a : mLineEditFavorite){
            if(a.line.equals(alert.line)){
                hasAlready = true;
                break;
            }
        }

        if(!hasAlready){
            mLineEditFavorite.add(alert);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without checking for duplicates, and creates the list when it is null.
     */
    public void addBookmark(StopPlace stopPlace) {

        if(mStationEditFavorite == null) {
            mStationEditFavorite = new ArrayList<>();
        }

        mStationEditFavorite.add(stopPlace);
        notifyDataSetChanged();
    }

    /**
     * Matches the bookmark's value, parsed as an int, against each stop place's id. A value that
     * is not numeric makes Integer.parseInt throw when the list has any items.
     */
    public void removeBookmark(Bookmark stop) {
        if(mStationEditFavorite != null) {

            for(StopPlace s : mStationEditFavorite){
                if(s.getId()==Integer.parseInt(stop.value)){
                    // The break right after remove stops the for-each from going on over a list it
                    // just changed, which would otherwise throw ConcurrentModificationException.
                    mStationEditFavorite.remove(s);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the end of the list, which is the last position for reordering. It creates the
     * list when it is null.
     */
    public void addScheduleBookmark(ScheduleBookmark scheduleBookmark) {
        if(mTimeEditFavorite==null){
            mTimeEditFavorite = new ArrayList<>();
        }
        mTimeEditFavorite.add(scheduleBookmark);
        notifyDataSetChanged();
    }

    public void removeScheduleBookmark(ScheduleBookmark scheduleBookmark) {

        if(mTimeEditFavorite != null) {

            // Removes the first bookmark whose id equals the given one's id. The break is needed
            // for the same reason as in removeBookmark.
            for (ScheduleBookmark scheduleBm : mTimeEditFavorite) {
                if (scheduleBm.id==scheduleBookmark.id) {
                    mTimeEditFavorite.remove(scheduleBm);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the stations list by reference and refreshes the view.
     */
    public void setFavoriteStationsData(ArrayList<StopPlace> favoriteStations) {
        mStationEditFavorite = favoriteStations;
        notifyDataSetChanged();
    }
}

/*
 * Feeds an ExpandableListView with two groups: the user's alerts, and the traffic state of every
 * line that has no alert. The constructor and the methods that change the alerts rebuild derived
 * state in one order: sort the alerts, collect the line ids they point at, split the application's
 * traffic list into lines with an alert and the remaining lines, sort the remaining lines, then
 * notify the list. Lines with an alert are never listed; they only supply the status icons beside
 * alert rows, while the remaining lines fill the second group. Each group shows either real rows
 * or a single placeholder row when its list is empty. Edit mode, checked positions and the alert
 * switch state live here too, and they only change how rows and headers are drawn and which rows
 * can be selected.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.LineWithTraficState;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.util.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Group 0 lists alerts, or one empty-state row; group 1 lists lines without an alert, or one
 * error, loading or normal row; any other group position yields no children.
 */
public class TraficAdapter extends BaseExpandableListAdapter {

    /**
     * Array which regroup the title of the different expandable group of the
     * list
     */
    private final int[] titlesArray = new int[] { R.string.traffic_title_my_alerts, R.string.traffic_title_all_lines };

    /**
     * Used to inflate layouts and read strings and dimensions, and passed to PrefsHelper and
     * DatabaseManager.
     */
    private final Context mContext;

    /**
     * Alerts shown in group 0, kept sorted in place. The caller's list is held rather than copied.
     * When null, group 0 shows its empty row.
     */
    private ArrayList<Alert> mFavoriteAlerts;

    /**
     * Traffic states of lines that no alert points at, sorted; these are the rows of group 1.
     */
    private ArrayList<LineWithTraficState> mLines = new ArrayList<LineWithTraficState>();

    /**
     * Traffic states of lines that have an alert; never shown as rows, only searched by equality
     * when drawing status icons beside an alert row.
     */
    private ArrayList<LineWithTraficState> mFavoritesLines = new ArrayList<LineWithTraficState>();

    /**
     * Line ids that PrefsHelper resolves from each alert's line; the split between the two line
     * lists tests membership here.
     */
    private final ArrayList<Integer> mFavoriteLinesId = new ArrayList<Integer>();

    /**
     * Pairs the characters '0' to '6' with short day-name strings, from the Monday resource to the
     * Sunday one, for building the days text of an alert row.
     */
    private final TextUtils.CharCorresp[] days_corresp;

    /**
     * Takes the alerts for group 0 and reads the current traffic list from RatpApplication; that
     * list is iterated directly, so it must not be null.
     */
    public TraficAdapter(final Context context, final ArrayList<Alert> items) {

        mContext = context;
        mFavoriteAlerts = items;

        if (mFavoriteAlerts != null) {
            // The order set here matters, because getChildView compares each alert with its
            // neighbours to decide which rows show icons, status and separators.
            Collections.sort(mFavoriteAlerts);
            for (Alert alert : mFavoriteAlerts) {
                mFavoriteLinesId.add(PrefsHelper.getLineIdFromAlertLine(mContext, alert.line));
            }
        }

        final ArrayList<LineWithTraficState> tempLines = RatpApplication.getInstance().getTraficEvents();

        mLines = new ArrayList<LineWithTraficState>();
        mFavoritesLines = new ArrayList<LineWithTraficState>();
        // A line goes to mFavoritesLines when any alert resolves to its id, and to group 1
        // otherwise; with no alerts, every line lands in group 1.
        for (LineWithTraficState state : tempLines) {

            if (mFavoriteLinesId.contains(state.ligne.getId())) {
                mFavoritesLines.add(state);
            } else {
                mLines.add(state);
            }
        }

        // Only the group 1 list is sorted; mFavoritesLines is only searched by equality.
        Collections.sort(mLines);

        days_corresp = new TextUtils.CharCorresp[] {
                new TextUtils.CharCorresp('0', mContext.getString(R.string.dialog_creneau_short_monday)),
                        new TextUtils.CharCorresp('1', mContext.getString(R.string.dialog_creneau_short_tuesday)),
                        new TextUtils.CharCorresp('2', mContext.getString(R.string.dialog_creneau_short_wednesday)),
                        new TextUtils.CharCorresp('3', mContext.getString(R.string.dialog_creneau_short_thursday)),
                        new TextUtils.CharCorresp('4', mContext.getString(R.string.dialog_creneau_short_friday)),
                        new TextUtils.CharCorresp('5', mContext.getString(R.string.dialog_creneau_short_saturday)),
                        new TextUtils.CharCorresp('6', mContext.getString(R.string.dialog_creneau_short_sunday)), };
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        // Returns null for placeholder rows, so callers check getChildType before casting;
        // childPosition is not range-checked here.
        if ((groupPosition == 0) && (mFavoriteAlerts != null) && (mFavoriteAlerts.size() > 0)) {
            return mFavoriteAlerts.get(childPosition);
        } else if ((groupPosition == 1) && (mLines != null) && (mLines.size() > 0)) {
            return mLines.get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Ids carry no meaning; hasStableIds returns false, so the list does not rely on them.
        return 0;
    }

    @Override
    public int getChildType(final int groupPosition, final int childPosition) {
        // Type 1 is a real row and type 0 is the placeholder. A group is type 0 exactly when its
        // list is null or empty, which matches the single child that getChildrenCount reports for
        // it.
        int type = 0;

        if (groupPosition == 0) {
            if ((mFavoriteAlerts != null) && (mFavoriteAlerts.size() > 0)) {
                type = 1;
            } else {
                type = 0;
                /* View holder for when there is no alert */
            }
        } else if (groupPosition == 1) {
            if ((mLines != null) && (mLines.size() > 0)) {
                type = 1;
            } else {
                type = 0;
                /* View holder for error, loading or empty */
            }
        }

        return type;
    }

    @Override
    public int getChildTypeCount() {
        /* Number of different layouts */
        return 2;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
            final View convertView, final ViewGroup parent) {
        // convertView is never reused: every call inflates a fresh layout, so a row carries no
        // state from earlier bindings.
        View vi = null;
        final Object child = getChild(groupPosition, childPosition);
        final int type = getChildType(groupPosition, childPosition);

        if (type == 1) {

            if (groupPosition == 0) {

                final Alert alert = (Alert) child;

                // The line is loaded from the database by the id that PrefsHelper resolves from
                // the alert. It is dereferenced without a check, so that id must exist there.
                final int lineId = PrefsHelper.getLineIdFromAlertLine(mContext, alert.line);
                final Line line = DatabaseManager.getInstance(mContext).getLineById(lineId);

                vi = LayoutInflater.from(mContext).inflate(R.layout.item_trafic, null);

                final ImageView reseauIcon = (ImageView) vi.findViewById(R.id.ico_reseau);
                final ImageView lineIcon = (ImageView) vi.findViewById(R.id.ico_ligne);
                final TextView alertDaysTxtView = (TextView) vi.findViewById(R.id.alert_days);
                final TextView alertHoursTxtView = (TextView) vi.findViewById(R.id.alert_hours);

                final ImageView checkImg = (ImageView) vi.findViewById(R.id.check);

                final ViewSwitcher traficSwitcher = (ViewSwitcher) vi.findViewById(R.id.trafic_switcher);
                final LinearLayout stateContainer = (LinearLayout) traficSwitcher.findViewById(R.id.state_container);

                final View menuView = vi.findViewById(R.id.menu);
                final View seperatorView = vi.findViewById(R.id.separator);

                final Drawable drawable1 = IconHelper.getGroupIcon(mContext, line.getGroupOfLines().getId().intValue(),
                        IconManager.ICON_SIZE.LARGE);
                final String drawable1ContentDescription = ContentDescriptionUtils.getContentDescriptionFromGroupOfLines(
                        mContext, line.getGroupOfLines().getId());
                final boolean isDifferentLineId = (childPosition == 0)
                        || (PrefsHelper.getLineIdFromAlertLine(mContext,
                                ((Alert) getChild(groupPosition, childPosition - 1)).line) != lineId);
                final int drawable1Visibility = getDrawableVisibility(drawable1, isDifferentLineId);

                final Drawable drawable2 = IconHelper.getLineIcon(mContext, line.getGroupOfLines().getId().intValue(),
                        line, IconManager.ICON_SIZE.LARGE);
                final String drawable2ContentDescription = line.getName();
                final int drawable2Visibility = getDrawableVisibility(drawable2, isDifferentLineId);

                // The days string is rendered through days_corresp and joined with ", "; the hours
                // text fills the hour_from_to format with the start and end hour.
                final String alertDays = TextUtils.generateFromSingleCorresps(alert.days, days_corresp, ", ");
                final String alertHours = mContext.getString(R.string.hour_from_to, alert.start_hour, alert.end_hour);

                reseauIcon.setImageDrawable(drawable1);
                reseauIcon.setContentDescription(drawable1ContentDescription);
                reseauIcon.setVisibility(drawable1Visibility);
                lineIcon.setImageDrawable(drawable2);
                lineIcon.setContentDescription(drawable2ContentDescription);
                lineIcon.setVisibility(drawable2Visibility);

                alertDaysTxtView.setText(alertDays);
                alertHoursTxtView.setText(alertHours);

                // The checked state is keyed by flat list position, the same key that the
                // checked-item methods use, so it depends on which groups are expanded; the cast
                // assumes parent is the ExpandableListView.
                if (isInEditMode) {
                    checkImg.setVisibility(View.VISIBLE);
                    if (isChecked(((ExpandableListView) parent).getFlatListPosition(ExpandableListView
                            .getPackedPositionForChild(groupPosition, childPosition)))) {
                        checkImg.setImageResource(R.drawable.btn_check_on_holo_light);
                    } else {
                        checkImg.setImageResource(R.drawable.btn_check_off_holo_light);
                    }
                    // Edit mode shows the switcher's second child, with the check mark, and hides
                    // the menu view.
                    traficSwitcher.setDisplayedChild(1);
                    menuView.setVisibility(View.GONE);
                } else {
                    // Outside edit mode the status container is emptied, so the icons added below
                    // are the only ones in it.
                    checkImg.setVisibility(View.GONE);
                    traficSwitcher.setDisplayedChild(0);
                    stateContainer.removeAllViews();
                }

                // Status icons are added only on the first row of a run of alerts for one line.
                // When no traffic state in mFavoritesLines equals the line, only the information
                // icon is added and no works icon.
                if (isDifferentLineId && (mFavoritesLines != null)) {
                    LineWithTraficState lineState = null;

                    for (LineWithTraficState lineWithState : mFavoritesLines) {
                        if (lineWithState.ligne.equals(line)) {
                            lineState = lineWithState;
                            break;
                        }
                    }

                    // Left padding from drawable_padding separates the state icon from the works
                    // icon that is added before it.
                    final ImageView iv = new ImageView(mContext);
                    iv.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.drawable_padding), 0, 0, 0);
                    if (lineState != null) {
                        final ImageView travaux = new ImageView(mContext);
                        // The works icon is always added, just hidden when the line has no works,
                        // so the state icon always comes last in the container.
                        if (!lineState.hasTravaux) {
                            travaux.setVisibility(View.GONE);
                        } else {
                            travaux.setVisibility(View.VISIBLE);
                            travaux.setImageResource((lineState.hasActiveTravaux ? R.drawable.ic_travaux_active
                                    : R.drawable.ic_travaux_inactive));
                        }
                        stateContainer.addView(travaux);
                        // CRITICAL and SLOW get their own icons; NORMAL and any other state share
                        // the information icon.
                        switch (lineState.state) {
                        case CRITICAL:
                            iv.setImageResource(R.drawable.ic_trafic_critical);
                            break;
                        case SLOW:
                            iv.setImageResource(R.drawable.ic_trafic_alert);
                            break;
                        case NORMAL:
                            iv.setImageResource(R.drawable.ic_trafic_information);
                            break;
                        default:
                            iv.setImageResource(R.drawable.ic_trafic_information);
                            break;
                        }
                    } else {
                        iv.setImageResource(R.drawable.ic_trafic_information);
                    }
                    stateContainer.addView(iv);
                }

                // The separator is shown when the next alert is on another line. The last row has
                // no next alert, so its separator keeps the layout's default visibility.
                if (childPosition < (getChildrenCount(groupPosition) - 1)) {
                    if (PrefsHelper.getLineIdFromAlertLine(mContext,
                            ((Alert) getChild(groupPosition, childPosition + 1)).line) != lineId) {
                        seperatorView.setVisibility(View.VISIBLE);
                    } else {
                        seperatorView.setVisibility(View.GONE);
                    }
                }
            } else if (groupPosition == 1) {
                // Group 1 row: icons for the line and its group, a works icon, a state icon and a
                // status text.
                final LineWithTraficState line = (LineWithTraficState) child;

                vi = LayoutInflater.from(mContext).inflate(R.layout.item_alerts, null);

                final ImageView reseauIcon = (ImageView) vi.findViewById(R.id.ico_reseau);
                final ImageView lineIcon = (ImageView) vi.findViewById(R.id.ico_ligne);
                final LinearLayout incidentsLayout = (LinearLayout) vi.findViewById(R.id.incidents);
                final TextView statusTraffic = (TextView) vi.findViewById(R.id.status_traffic);

                final Drawable drawable1 = IconHelper.getGroupIcon(mContext, line.ligne.getGroupOfLines().getId()
                        .intValue(), IconManager.ICON_SIZE.LARGE);
                // When IconHelper returns no drawable, the icon is set to GONE, so it leaves no
                // empty space.
                if (drawable1 != null) {
                    reseauIcon.setImageDrawable(drawable1);
                    ContentDescriptionUtils.setGroupOfLinesContentDescription(mContext, reseauIcon, line.ligne
                            .getGroupOfLines().getId().intValue());
                    reseauIcon.setVisibility(View.VISIBLE);
                } else {
                    reseauIcon.setVisibility(View.GONE);
                }

                final Drawable drawable2 = IconHelper.getLineIcon(mContext, line.ligne.getGroupOfLines().getId()
                        .intValue(), line.ligne, IconManager.ICON_SIZE.LARGE);
                if (drawable2 != null) {
                    lineIcon.setImageDrawable(drawable2);
                    lineIcon.setContentDescription(line.ligne.getName());
                    lineIcon.setVisibility(View.VISIBLE);
                } else {
                    lineIcon.setVisibility(View.GONE);
                }

                // Removing the previous views first ensures the container holds only the works
                // icon and the state icon added here.
                incidentsLayout.removeAllViews();
                final ImageView travaux = new ImageView(mContext);
                // Active works take precedence. hasActiveTravaux without hasTravaux shows no works
                // icon.
                if (line.hasTravaux && line.hasActiveTravaux) {
                    travaux.setVisibility(View.VISIBLE);
                    travaux.setImageResource(R.drawable.ic_travaux_active);
                } else if (line.hasTravaux) {
                    travaux.setVisibility(View.VISIBLE);
                    travaux.setImageResource(R.drawable.ic_travaux_inactive);
                } else {
                    travaux.setVisibility(View.GONE);
                }
                incidentsLayout.addView(travaux);

                final ImageView iv = new ImageView(mContext);
                iv.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.drawable_padding), 0, 0, 0);
                // The state also sets the status text; any state other than the three named ones
                // falls back to the good-service text and the information icon.
                switch (line.state) {
                case CRITICAL:
                    iv.setImageResource(R.drawable.ic_trafic_critical);
                    statusTraffic.setText(R.string.directions_traffic_critical);
                    break;
                case SLOW:
                    iv.setImageResource(R.drawable.ic_trafic_alert);
                    statusTraffic.setText(R.string.traffic_delays);
                    break;
                case NORMAL:
                    iv.setImageResource(R.drawable.ic_trafic_information);
                    statusTraffic.setText(R.string.traffic_good_service);
                    break;
                default:
                    iv.setImageResource(R.drawable.ic_trafic_information);
                    statusTraffic.setText(R.string.traffic_good_service);
                    break;
                }

                incidentsLayout.addView(iv);

            }

        } else if (groupPosition == 0) {

            // Group 0 placeholder: the add-favorite menu is hidden while in edit mode.
            vi = LayoutInflater.from(mContext).inflate(R.layout.alert_empty, null);

            final View rightMenuAjoutFavView = vi.findViewById(R.id.right_menu_ajout_fav);
            rightMenuAjoutFavView.setVisibility(isInEditMode() ? View.GONE : View.VISIBLE);
        } else {
            // Group 1 placeholder: the normal layout is used unless the traffic service is in
            // ERROR or LOADING and no events are known. For example, LOADING with 3 events still
            // shows the normal layout, while LOADING with none shows the loading layout.
            int xmlId = R.layout.item_all_trafic_normal;
            final TrafficSituationResultat allTraficEvents = RatpApplication.getInstance().getAllTraficEvents();
            final boolean isEvents = ((allTraficEvents != null) && (allTraficEvents.getEvents() != null) && (allTraficEvents
                    .getEvents().size() > 0));
            switch (RatpApplication.getInstance().getTraficServiceState()) {
            case ERROR:
                if (!isEvents) {
                    xmlId = R.layout.item_trafic_error;
                }
                break;
            case LOADING:
                if (!isEvents) {
                    xmlId = R.layout.item_trafic_loading;
                }
                break;
            default:
                break;
            }
            vi = LayoutInflater.from(mContext).inflate(xmlId, null);
        }

        return vi;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Each of the two groups reports at least one child, so its placeholder row can be drawn.
        // For example, 0 alerts give 1 child and 4 alerts give 4; group positions past 1 give 0.
        return ((groupPosition == 0) ? ((mFavoriteAlerts != null) && (mFavoriteAlerts.size() > 0) ? mFavoriteAlerts
                .size() : 1) : ((groupPosition == 1) ? ((mLines != null) && (mLines.size() > 0) ? mLines.size() : 1)
                : 0));
    }

    /**
     * Returns a string resource id, which getGroupView passes to setText.
     */
    @Override
    public Integer getGroup(final int groupPosition) {
        /* return the associated string of the group */
        return titlesArray[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return titlesArray.length;
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView,
            final ViewGroup parent) {

        // Only the alerts header carries the switch; both headers take their title from the
        // resource id that getGroup returns.
        final int group = getGroup(groupPosition);
        View vi;

        if (groupPosition == 0) {
            vi = LayoutInflater.from(mContext).inflate(R.layout.item_trafic_group, null);
            final ToggleButton toggleButton = (ToggleButton) vi.findViewById(R.id.switchButton);
            final ViewSwitcher switcher = (ViewSwitcher) vi.findViewById(R.id.buttonSwitcher);

            // LOADING shows the switcher's first child. ON and OFF show the second child and set
            // the toggle to match switchState.
            switch (switchState) {
            case LOADING:
                switcher.setVisibility(View.VISIBLE);
                switcher.setDisplayedChild(0);
                toggleButton.setContentDescription(mContext.getString(R.string.content_description_loading));
                break;

            case ON:
                switcher.setVisibility(View.VISIBLE);
                switcher.setDisplayedChild(1);
                toggleButton.setChecked(true);
                toggleButton.setContentDescription("Alertes activées");
                break;

            case OFF:
                switcher.setVisibility(View.VISIBLE);
                switcher.setDisplayedChild(1);
                toggleButton.setChecked(false);
                toggleButton.setContentDescription("Alertes désactivées");
                break;
            }

            // The listener is attached after setChecked, so restoring the state above does not
            // report a switch; only later changes to this toggle reach onAlertSwitched.
            toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    if (listener != null) {
                        listener.onAlertSwitched(isChecked);
                    }
                }
            });

        } else {
            vi = LayoutInflater.from(mContext).inflate(R.layout.right_menu_titre, null);
        }

        final TextView title = (TextView) vi.findViewById(R.id.right_menu_title);
        title.setText(group);

        return vi;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        // Outside edit mode every child is selectable. In edit mode only real alert rows are, so
        // placeholders and group 1 rows cannot be selected.
        return !isInEditMode || ((getChildType(groupPosition, childPosition) != 0) && (groupPosition != 1));
    }

    /**
     * VISIBLE for the first row of a line, INVISIBLE for later rows, which keeps the icon's space,
     * and GONE when there is no drawable.
     */
    private int getDrawableVisibility(final Drawable drawable, final boolean isDifferentlineId) {
        return ((drawable != null) && isDifferentlineId) ? View.VISIBLE : ((drawable != null) ? View.INVISIBLE
                : View.GONE);

    }

    /**
     * Replaces the alerts, rebuilds the favourite ids and both line lists from a fresh read of the
     * traffic list, then redraws.
     */
    public void setData(final ArrayList<Alert> items) {
        mFavoriteAlerts = items;
        mFavoriteLinesId.clear();
        if (mFavoriteAlerts != null) {
            Collections.sort(mFavoriteAlerts);
            for (Alert alert : mFavoriteAlerts) {
                mFavoriteLinesId.add(PrefsHelper.getLineIdFromAlertLine(mContext, alert.line));
            }
        }

        final ArrayList<LineWithTraficState> tempLines = RatpApplication.getInstance().getTraficEvents();

        mLines = new ArrayList<LineWithTraficState>();
        mFavoritesLines = new ArrayList<LineWithTraficState>();
        for (LineWithTraficState state : tempLines) {

            // Same split as in the constructor: lines whose id no alert resolves to go to group 1,
            // and the rest go to mFavoritesLines.
            if ((mFavoriteLinesId != null) && !mFavoriteLinesId.contains(state.ligne.getId())) {
                mLines.add(state);
            } else {
                mFavoritesLines.add(state);
            }
        }

        Collections.sort(mLines);

        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so the caller sees the order this adapter sorted it into.
     */
    public ArrayList<Alert> getData() {
        return mFavoriteAlerts;
    }

    /**
     * Re-splits a fresh read of the traffic list using the favourite ids already computed, leaving
     * the alerts untouched; use it after the application's traffic data changes.
     */
    public void updateTraficState() {
        final ArrayList<LineWithTraficState> tempLines = RatpApplication.getInstance().getTraficEvents();

        mLines = new ArrayList<LineWithTraficState>();
        mFavoritesLines = new ArrayList<LineWithTraficState>();
        for (LineWithTraficState state : tempLines) {

            if ((mFavoriteLinesId != null) && !mFavoriteLinesId.contains(state.ligne.getId())) {
                mLines.add(state);
            } else {
                mFavoritesLines.add(state);
            }
        }

        Collections.sort(mLines);

        notifyDataSetChanged();
    }

    /**
     * Drives the switch in the alerts header; it stays LOADING until setSwitchState is called.
     */
    private SWITCH_STATE switchState = SWITCH_STATE.LOADING;

    /* Alerts listener stuff */

    public enum SWITCH_STATE {
        LOADING, ON, OFF
    }

    /**
     * Receives the toggle's new checked value when the switch in the group 0 header changes.
     */
    public interface OnAlertsSwitchedListener {
        public void onAlertSwitched(boolean checked);
    }

    private OnAlertsSwitchedListener listener;

    /**
     * Redraws the list so the header picks up the new state, since header views are rebuilt on
     * every getGroupView call.
     */
    public void setSwitchState(final SWITCH_STATE state) {
        this.switchState = state;

        notifyDataSetChanged();
    }

    /**
     * Only one listener is held: a later call replaces it, and null turns the callback off.
     */
    public void setOnAlertSwitcherAdapter(final OnAlertsSwitchedListener listener) {
        this.listener = listener;
    }

    /* Edit mode */

    private boolean isInEditMode = false;

    /**
     * Flips edit mode and redraws. Alert rows switch between check marks and status icons, and
     * which children are selectable changes with it.
     */
    public void toggleEditMode() {
        isInEditMode = !isInEditMode;
        notifyDataSetChanged();
    }

    public boolean isInEditMode() {
        return isInEditMode;
    }

    /* Checked items management */

    private final SparseBooleanArray checkedItems = new SparseBooleanArray();

    /**
     * Only true entries are stored, because unchecking deletes the key, so the array's size equals
     * the number of checked positions. Keys are flat list positions, as read by isChecked in
     * getChildView.
     */
    public void toggleCheckedItem(final int itemPosition) {
        if (checkedItems.get(itemPosition)) {
            checkedItems.delete(itemPosition);
        } else {
            checkedItems.put(itemPosition, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live array, so later toggles and clears show through to the caller.
     */
    public SparseBooleanArray getCheckedItems() {
        return checkedItems;
    }

    public int getCheckedItemsNumber() {
        return checkedItems.size();
    }

    /**
     * A position that was never checked is a missing key, and SparseBooleanArray.get reads it as
     * false.
     */
    public boolean isChecked(final int position) {
        return checkedItems.get(position);
    }

    public void clearCheckedItems() {
        checkedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the alert by equality, then rebuilds the sorted alerts, the favourite ids and both
     * line lists before redrawing.
     */
    public void removeAlert(final Alert alert) {
        mFavoriteAlerts.remove(alert);
        if (mFavoriteAlerts != null) {
            Collections.sort(mFavoriteAlerts);
            mFavoriteLinesId.clear();
            for (Alert tempAlert : mFavoriteAlerts) {
                final int id = PrefsHelper.getLineIdFromAlertLine(mContext, tempAlert.line);
                if (mFavoriteLinesId.indexOf(id) <= 0) {
                    mFavoriteLinesId.add(id);
                }
            }
        }

        final ArrayList<LineWithTraficState> tempLines = RatpApplication.getInstance().getTraficEvents();

        mLines = new ArrayList<LineWithTraficState>();
        mFavoritesLines = new ArrayList<LineWithTraficState>();
        for (LineWithTraficState state : tempLines) {

            if (!mFavoriteLinesId.contains(state.ligne.getId())) {
                mLines.add(state);
            } else {
                mFavoritesLines.add(state);
            }
        }

        Collections.sort(mLines);
        notifyDataSetChanged();
    }

    public void addAlert(final Alert alert) {
        // The new alert is appended to the held list directly, so that list must exist; the
        // derived state is then rebuilt as in removeAlert.
        mFavoriteAlerts.add(alert);
        mFavoriteLinesId.clear();
        Collections.sort(mFavoriteAlerts);
        for (Alert tempAlert : mFavoriteAlerts) {
            final int id = PrefsHelper.getLineIdFromAlertLine(mContext, tempAlert.line);
            if (mFavoriteLinesId.indexOf(id) <= 0) {
                mFavoriteLinesId.add(id);
            }
        }

        final ArrayList<LineWithTraficState> tempLines = RatpApplication.getInstance().getTraficEvents();

        mLines = new ArrayList<LineWithTraficState>();
        mFavoritesLines = new ArrayList<LineWithTraficState>();
        for (LineWithTraficState state : tempLines) {

            if (!mFavoriteLinesId.contains(state.ligne.getId())) {
                mLines.add(state);
            } else {
                mFavoritesLines.add(state);
            }
        }

        Collections.sort(mLines);
        notifyDataSetChanged();
    }

    /**
     * Does nothing unless both alerts have positive ids. The alert whose id matches oldAlert is
     * replaced by a new Alert that keeps oldAlert's id and order but takes its line, days and
     * hours from newAlert.
     */
    public void updateAlert(final Alert oldAlert, final Alert newAlert) {
        if ((oldAlert.id > 0) && (newAlert.id > 0)) {
            final ArrayList<Alert> tempFavAlerts = new ArrayList<Alert>();
            for (Alert alert : mFavoriteAlerts) {
                if (alert.id == oldAlert.id) {
                    tempFavAlerts.add(new Alert(oldAlert.id, newAlert.line, newAlert.days, newAlert.start_hour,
                            newAlert.end_hour, newAlert.start_hour_b, newAlert.end_hour_b, false, oldAlert.order));
                } else {
                    tempFavAlerts.add(alert);
                }
            }
            // The rebuilt list replaces the held one, so the list the caller passed in earlier no
            // longer receives later changes.
            mFavoriteAlerts = tempFavAlerts;

            if (mFavoriteAlerts != null) {
                Collections.sort(mFavoriteAlerts);
                mFavoriteLinesId.clear();
                for (Alert tempAlert : mFavoriteAlerts) {
                    final int id = PrefsHelper.getLineIdFromAlertLine(mContext, tempAlert.line);
                    if (mFavoriteLinesId.indexOf(id) <= 0) {
                        mFavoriteLinesId.add(id);
                    }
                }
            }

            final ArrayList<LineWithTraficState> tempLines = RatpApplication.getInstance().getTraficEvents();

            mLines = new ArrayList<LineWithTraficState>();
            mFavoritesLines = new ArrayList<LineWithTraficState>();
            for (LineWithTraficState state : tempLines) {

                if (!mFavoriteLinesId.contains(state.ligne.getId())) {
                    mLines.add(state);
                } else {
                    mFavoritesLines.add(state);
                }
            }

            Collections.sort(mLines);

            notifyDataSetChanged();
        }
    }
}

/*
 * Feeds an expandable side menu with three fixed groups: schedule favorites with their next
 * departures, line alerts with the line's current traffic status, and favorite stations.
 * getChildType decides from each group's list whether a row is a loader, an empty placeholder or a
 * real item. getChild, getChildLayoutId and getChildView all follow that same choice to pick the
 * data, the layout and the binding. The public set, add, remove and update methods change the
 * three lists and call notifyDataSetChanged so the list redraws. Schedule entries carry a
 * per-favorite state that outside callers move from LOADING to FINISHED, NO_INFO or ERROR through
 * updateTimeFavAt.
 */
package com.lansavo.ratp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.IncidentLine;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.TimeFavoriteWithNextStops;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.constants.TRAFFIC_STATE;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.IconManager;

import fr.bramero.mobile.asynctask.GetLineInfosTask;
import fr.bramero.mobile.tools.helpers.TimeSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * Group positions are fixed: 0 is schedule favorites, 1 is line alerts and 2 is favorite stations,
 * matching the order of titlesArray and every positional switch below.
 */
public class RightMenuAdapter extends BaseExpandableListAdapter {
    /**
     * Compared with NextStopsOnLine.groupOfLinesName; a match shows the first departure's
     * destination instead of a list of later waiting times.
     */
    private final static String RER_GROUP_NAME = "RER";

    public enum FAVORITE_STATE {
        // loading => affiche un loader
        LOADING,
        // error => affiche un message d'erreur
        ERROR,
        // refresh => le timer (si existe) vient de se déclencher pour mettre à jour la liste
        REFRESH,
        // finished => l'appel au WS a été traité
        FINISHED,
        /**
         * Shows an "information unavailable" text instead of times.
         */
        NO_INFO
    }

    /**
     * Each ordinal is the view type returned by getChildType and is also stored as the row view's
     * tag, so reordering these constants changes view types and cached tags together;
     * getChildTypeCount returns the number of constants.
     */
    public enum CHILD_TYPES {
        LOADING,
        EMPTY,
        TIME,
        ALERT,
        STATION
    }

    /**
     * The index in this array is the group position, and its length is the group count.
     */
    private final int[] titlesArray = {
        R.string.right_menu_title_hor,
        R.string.right_menu_title_alerts,
        R.string.right_menu_title_stations
    };

    // view datas
    private ArrayList<Alert> mLineAlerts;
    /**
     * A null alerts or stations list means its data is still loading (a loader row); an empty list
     * means nothing to show (a placeholder row).
     */
    private ArrayList<StopPlace> mStationFavorites;
    /**
     * Never null; each entry pairs a schedule bookmark with its display state and the next
     * departures received for it, so the list is cleared and refilled rather than replaced.
     */
    private final ArrayList<TimeFavoriteWithNextStops> timeFavoritesWithNextStops = new ArrayList<>();

    private final Context mContext;

    /**
     * Constructeur
     *
     * @param context context
     * @param timeFav liste des horaires favoris
     * @param lineAlerts contient la liste des alertes actives
     * @param stationFav liste des stations favorites
     */
    @SuppressLint("SimpleDateFormat")
    public RightMenuAdapter(final Context context, final ArrayList<ScheduleBookmark> timeFav,
            final ArrayList<Alert> lineAlerts, ArrayList<StopPlace> stationFav) {
        // The alert and station lists are kept by reference, so later changes through the add and
        // remove methods change the caller's lists too; each schedule bookmark starts in the
        // LOADING state with no next stops.
        mContext = context;
        mLineAlerts = lineAlerts;
        mStationFavorites = stationFav;
        if (timeFav != null) {
            for (ScheduleBookmark time : timeFav) {
                timeFavoritesWithNextStops.add(new TimeFavoriteWithNextStops(time,
                        MenuMaratpAdapter.SCHEDULE_STATE.LOADING, null));
            }
        }
    }

    /**
     * Returns null for LOADING and EMPTY rows, which getChildView uses to inflate a placeholder
     * layout without binding any data.
     */
    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        Object o = null;
        CHILD_TYPES idx = CHILD_TYPES.values()[getChildType(groupPosition, childPosition)];
        switch (idx) {
            case TIME:
                o = timeFavoritesWithNextStops.get(childPosition);
                break;
            case ALERT:
                o = mLineAlerts.get(childPosition);
                break;
            case STATION:
                // Guard for a child position beyond the station list size; that case yields null
                // and is drawn as a placeholder.
                if (childPosition < mStationFavorites.size()) {
                    o = mStationFavorites.get(childPosition);
                }
                break;
            default:
                break;
        }
        return o;
    }

    /**
     * Retourne les enfants du groupe correspondant.
     *
     * @param groupPosition position du groupe
     * @return liste des enfants du groupe
     */
    @SuppressWarnings("rawtypes")
    public ArrayList getChildrenByGroup(int groupPosition) {
        // Returns the live list behind a group, not a copy; for groups 1 and 2 it can be null
        // while that data is loading, and unknown positions get a new empty list.
        ArrayList ret;
        switch (groupPosition) {
            case 0:
                ret = timeFavoritesWithNextStops;
                break;
            case 1:
                ret = mLineAlerts;
                break;
            case 2:
                ret = mStationFavorites;
                break;
            default:
                ret = new ArrayList();
                break;
        }
        return ret;
    }

    /**
     * All ids are 0 and hasStableIds returns false, so the list cannot track rows by id across
     * data changes.
     */
    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return 0;
    }

    /**
     * The row's type is worked out from the current list contents, then the layout is inflated or
     * reused and filled according to that type.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
            final boolean isLastChild, View view, final ViewGroup parent) {
        Object o = getChild(groupPosition, childPosition);

        // Placeholder rows are always freshly inflated; data rows reuse the recycled view unless
        // its tag holds a different child type, because each type has its own layout and view ids.
        if (o == null) {
            view = LayoutInflater.from(mContext).inflate(
                    getChildLayoutId(groupPosition, childPosition), null);
        } else {
            // Mise en cache de la vue
            if ((view == null) || (view.getTag() != null && (Integer) view.getTag() != getChildType(
                    groupPosition, childPosition))) {
                view = LayoutInflater.from(mContext).inflate(
                        getChildLayoutId(groupPosition, childPosition), null);
            }
            // The tag must be set after every bind so the next reuse check compares against this
            // row's type.
            view.setTag(getChildType(groupPosition, childPosition));

            CHILD_TYPES idx = CHILD_TYPES.values()[getChildType(groupPosition, childPosition)];

            ImageView iconLigne = (ImageView) view.findViewById(R.id.ico_ligne);
            ImageView iconGroup = (ImageView) view.findViewById(R.id.ico_reseau);

            switch (idx) {
                case LOADING:
                    break;
                case TIME:
                    // Fill in the view with Time Fav object
                    ((TextView) view.findViewById(R.id.station)).setText(
                            ((TimeFavoriteWithNextStops) o).favorite.stopPlace.getName());
                    // Starts a background line info task only for the line whose id equals the
                    // bookmark's line; at most one task per bind because of the break.
                    for (Line line : ((TimeFavoriteWithNextStops) o).favorite.stopPlace.getLines()) {
                        if (line.getId()
                                .equals(((TimeFavoriteWithNextStops) o).favorite.line)) {
                            GetLineInfosTask task = new GetLineInfosTask(mContext, view,
                                    ((TimeFavoriteWithNextStops) o));
                            task.execute(line);
                            break;
                        }
                    }
                    // The entry is looked up again by bookmark id in the adapter's list so the
                    // state shown is the one stored in the adapter.
                    TimeFavoriteWithNextStops favoriteWithNextStops = null;
                    for (TimeFavoriteWithNextStops fav : timeFavoritesWithNextStops) {
                        if (fav.favorite.id == (((TimeFavoriteWithNextStops) o).favorite.id)) {
                            favoriteWithNextStops = fav;
                            break;
                        }
                    }
                    // The flipper page index is the SCHEDULE_STATE ordinal, so the flipper's child
                    // views must be declared in the same order as the SCHEDULE_STATE constants.
                    if (favoriteWithNextStops != null) {
                        // Update favorite state
                        ((ViewFlipper) view.findViewById(R.id.flipper)).setDisplayedChild(
                                favoriteWithNextStops.state
                                        .ordinal());
                        switch (favoriteWithNextStops.state) {
                            case FINISHED:
                                // Update time next & others
                                if ((favoriteWithNextStops.nextStops != null)
                                        && (favoriteWithNextStops.nextStops.nextStops != null)
                                        && (favoriteWithNextStops.nextStops.nextStops.size()
                                        > 0)) {
                                    ((TextView) view.findViewById(R.id.timeNext)).setText(
                                            favoriteWithNextStops.nextStops.nextStops.get(0).waitingTimeRaw);
                                    // For an RER line only the first departure is shown: its
                                    // waiting time in timeNext and its destination in timeOthers.
                                    if (RER_GROUP_NAME.equals(
                                            favoriteWithNextStops.nextStops.groupOfLinesName)) {
                                        TextView timeOthers = ((TextView) view.findViewById(
                                                R.id.timeOthers));
                                        timeOthers.setText(
                                                favoriteWithNextStops.nextStops.nextStops.get(0).destinationName);
                                    } else if (favoriteWithNextStops.nextStops.nextStops.size() > 1) {
                                        StringBuilder sb = new StringBuilder();
                                        // nbhours is the number of departures considered, capped
                                        // at 3; for example with five departures nbhours is 3, the
                                        // loop visits indexes 1 and 2, and the text becomes "t1,
                                        // t2, ".
                                        int nbhours = 3;
                                        if (favoriteWithNextStops.nextStops.nextStops.size()
                                                < 3) {
                                            nbhours = favoriteWithNextStops.nextStops.nextStops.size();
                                        }
                                        // An index is appended only when it is below size minus
                                        // one, so with exactly two departures nothing is appended
                                        // and timeOthers is set to an empty string.
                                        for (int i = 1; i < nbhours; ++i) {
                                            if (i < (favoriteWithNextStops.nextStops.nextStops.size()
                                                    - 1)) {
                                                sb.append(
                                                        favoriteWithNextStops.nextStops.nextStops.get(
                                                                i).waitingTimeRaw);
                                                sb.append(", ");
                                            }
                                        }
                                        // Removes the trailing ", " left by the last appended
                                        // waiting time, turning "t1, t2, " into "t1, t2".
                                        if (sb.length() >= 2) {
                                            sb.deleteCharAt(sb.length() - 1);
                                            sb.deleteCharAt(sb.length() - 1);
                                        }
                                        TextView timeOthers = ((TextView) view.findViewById(
                                                R.id.timeOthers));
                                        timeOthers.setText(sb.toString());
                                    }
                                } else {
                                    // A FINISHED state with no departures is downgraded to ERROR
                                    // in the stored entry, which also triggers a data-change
                                    // notification, and the error page is shown right away for
                                    // this bind.
                                    updateTimeFavAt(((TimeFavoriteWithNextStops) o).favorite,
                                            MenuMaratpAdapter.SCHEDULE_STATE.ERROR, null,
                                            true);
                                    ((ViewFlipper) view.findViewById(R.id.flipper)).setDisplayedChild(
                                            MenuMaratpAdapter.SCHEDULE_STATE.ERROR.ordinal());
                                }
                                break;
                            // The flipper index here comes from
                            // StationLinesNextStopsAdapter.LINE_STATE.FINISHED, not from
                            // SCHEDULE_STATE, so the page shown depends on that enum's order.
                            case NO_INFO:
                                // Update time next & others
                                ((TextView) view.findViewById(R.id.timeNext)).setText(
                                        mContext.getText(R.string.error_info_unavailable));
                                ((TextView) view.findViewById(R.id.timeOthers)).setText("");
                                // Update display of the schedule
                                ((ViewFlipper) view.findViewById(R.id.flipper)).setDisplayedChild(
                                        StationLinesNextStopsAdapter.LINE_STATE.FINISHED.ordinal());
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case ALERT:
                    Alert alert = (Alert) o;
                    // Alert lines are mapped to a database line id through PrefsHelper; when the
                    // database has no such line the row's views are left as they were.
                    int lineId = PrefsHelper.getLineIdFromAlertLine(mContext, alert.line);
                    Line ligne = DatabaseManager.getInstance(mContext).getLineById(lineId);
                    if (ligne != null) {
                        // recherche des icones
                        Drawable group = IconHelper.getGroupIcon(mContext,
                                ligne.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE);
                        Drawable ico = IconHelper.getLineIcon(mContext,
                                ligne.getGroupOfLines().getId(), ligne, IconManager.ICON_SIZE.LARGE);
                        if (group != null) {
                            iconGroup.setImageDrawable(group);
                            ContentDescriptionUtils.setGroupOfLinesContentDescription(mContext,
                                    iconGroup, ligne.getGroupOfLines().getId());
                        }
                        if (ico != null) {
                            iconLigne.setImageDrawable(ico);
                            iconLigne.setContentDescription(ligne.getName());
                        }

                        // The traffic data is read from the application instance at bind time; the
                        // incidents container is emptied first because a reused view would
                        // otherwise keep the icons added by an earlier bind.
                        TrafficSituationResultat traficEvents = RatpApplication.getInstance().mTrafficEvents;

                        ((LinearLayout) view.findViewById(R.id.incidents)).removeAllViews();

                        // NO_TRAFFIC stays only when no traffic data is loaded; once data exists
                        // the state starts at NORMAL and can only get worse in the loop below.
                        TRAFFIC_STATE trafficState = TRAFFIC_STATE.NO_TRAFFIC;
                        boolean isTravaux = false;
                        boolean isTravauxActive = false;
                        if (traficEvents != null) {
                            trafficState = TRAFFIC_STATE.NORMAL;
                            List<TrafficEvent> traffics = traficEvents.getEvents();
                            for (int i = 0; i < traffics.size(); i++) {
                                TrafficEvent trafficEvent = traffics.get(i);
                                // Only the first incident of each event is checked for the line; a
                                // missing incident list would make get(0) throw.
                                for (IncidentLine line
                                        : trafficEvent.getIncidents().get(0).getLines()) {
                                    // A null line id is skipped before the comparison with the int
                                    // line id.
                                    if (line.getId() != null && line.getId() == lineId) {
                                        // Events of type "Travaux" set the works flag rather than
                                        // the severity; the works icon is shown as active if any
                                        // matching works event is active at the current time slot.
                                        if ("Travaux".equals(
                                                trafficEvent.getTypeName())) {
                                            isTravaux = true;
                                            if (!isTravauxActive) {
                                                isTravauxActive = TimeSlot.now()
                                                        .isActive(trafficEvent);
                                            }
                                        } else {
                                            // Severity only rises: high always gives CRITICAL, and
                                            // medium turns NORMAL into SLOW but never lowers
                                            // CRITICAL; other severities leave the state
                                            // unchanged.
                                            switch (line.getIncidentSeverity()) {
                                                case high:
                                                    if (trafficState != TRAFFIC_STATE.CRITICAL) {
                                                        trafficState = TRAFFIC_STATE.CRITICAL;
                                                    }
                                                    break;
                                                case medium:
                                                    if (trafficState == TRAFFIC_STATE.NORMAL) {
                                                        trafficState = TRAFFIC_STATE.SLOW;
                                                    }
                                                    break;
                                            }
                                        }
                                        // Stops after the first matching line so one event is
                                        // counted once for this line.
                                        break;
                                    }
                                }
                            }
                            // The works icon, if any, is added before the traffic status icon so
                            // it appears first in the incidents container.
                            if (isTravaux && isTravauxActive) {
                                ImageView imageTravaux = new ImageView(mContext);
                                imageTravaux.setImageResource(R.drawable.ic_travaux_active);
                                ((LinearLayout) view.findViewById(R.id.incidents)).addView(
                                        imageTravaux);
                            } else if (isTravaux) {
                                ImageView imageTravaux = new ImageView(mContext);
                                imageTravaux.setImageResource(R.drawable.ic_travaux_inactive);
                                ((LinearLayout) view.findViewById(R.id.incidents)).addView(
                                        imageTravaux);
                            }
                        }
                        // The status icon gets left padding from the drawable_padding dimension to
                        // separate it from a works icon.
                        ImageView image = new ImageView(mContext);
                        image.setPadding(
                                mContext.getResources().getDimensionPixelSize(
                                        R.dimen.drawable_padding), 0, 0, 0);
                        switch (trafficState) {
                            case CRITICAL:
                                image.setImageResource(R.drawable.ic_trafic_critical);
                                ((TextView) view.findViewById(R.id.status_traffic)).setText(
                                        R.string.traffic_suspended);
                                break;
                            case SLOW:
                                image.setImageResource(R.drawable.ic_trafic_alert);
                                ((TextView) view.findViewById(R.id.status_traffic)).setText(
                                        R.string.traffic_disrupted);
                                break;
                            case NORMAL:
                                image.setImageResource(R.drawable.ic_trafic_information);
                                ((TextView) view.findViewById(R.id.status_traffic)).setText(
                                        R.string.traffic_good_service);
                                break;
                            // No traffic data loaded: an error icon and an empty status text are
                            // shown.
                            case NO_TRAFFIC:
                                image.setImageResource(R.drawable.ic_loading_error);
                                ((TextView) view.findViewById(R.id.status_traffic)).setText("");
                                break;
                            default:
                                image.setImageResource(R.drawable.ic_trafic_information);
                                ((TextView) view.findViewById(R.id.status_traffic)).setText(
                                        R.string.traffic_good_service);
                                break;
                        }
                        ((LinearLayout) view.findViewById(R.id.incidents)).addView(image);
                    }
                    break;
                case STATION:
                    // Station rows show the stop name and one icon per line through
                    // IconHelper.fillLinesLayout.
                    StopPlace stopPlace = (StopPlace) o;
                    ((TextView) view.findViewById(R.id.station_name)).setText(stopPlace.getName());
                    LinearLayout iconsLayout = (LinearLayout) view.findViewById(
                            R.id.stations_icons);
                    IconHelper.fillLinesLayout(mContext, iconsLayout, stopPlace.getLines(), false,
                            false);
                    break;
                case EMPTY:
                    break;
            }
        }

        return view;
    }

    /**
     * Maps the row type to its layout; EMPTY, and any type not listed, uses right_menu_empty.
     */
    private int getChildLayoutId(final int groupPosition, final int childPosition) {
        int layoutId = R.layout.right_menu_empty;
        CHILD_TYPES idx = CHILD_TYPES.values()[getChildType(groupPosition, childPosition)];

        switch (idx) {
            case LOADING:
                layoutId = R.layout.layout_loader;
                break;
            case TIME:
                layoutId = R.layout.item_fav_time;
                break;
            case ALERT:
                layoutId = R.layout.item_alerts;
                break;
            case STATION:
                layoutId = R.layout.item_liste_station;
                break;
            case EMPTY:
                break;
        }

        return layoutId;
    }

    /**
     * Schedule favorites have no LOADING case because that list is never null; an empty list gives
     * EMPTY. Any group position other than 0, 1 or 2 is reported as LOADING.
     */
    @Override
    public int getChildType(final int groupPosition, final int childPosition) {
        int result;
        switch (groupPosition) {
            case 0:
                if (timeFavoritesWithNextStops.size() == 0) {
                    result = CHILD_TYPES.EMPTY.ordinal();
                } else {
                    result = CHILD_TYPES.TIME.ordinal();
                }
                break;
            case 1:
                if (mLineAlerts == null) {
                    result = CHILD_TYPES.LOADING.ordinal();
                } else if (mLineAlerts.size() == 0) {
                    result = CHILD_TYPES.EMPTY.ordinal();
                } else {
                    result = CHILD_TYPES.ALERT.ordinal();
                }
                break;
            case 2:
                if (mStationFavorites == null) {
                    result = CHILD_TYPES.LOADING.ordinal();
                } else if (mStationFavorites.size() == 0) {
                    result = CHILD_TYPES.EMPTY.ordinal();
                } else {
                    result = CHILD_TYPES.STATION.ordinal();
                }
                break;
            default:
                result = CHILD_TYPES.LOADING.ordinal();
                break;
        }

        return result;
    }

    @Override
    public int getChildTypeCount() {
        return CHILD_TYPES.values().length;
    }

    /**
     * A null or empty list still reports one child so the group shows a loader or placeholder row;
     * for example an empty alert list returns 1 and that row's type is EMPTY. Unknown groups have
     * no children.
     */
    @Override
    public int getChildrenCount(final int groupPosition) {
        int result = 0;

        switch (groupPosition) {
            case 0:
                result = (timeFavoritesWithNextStops != null) && (timeFavoritesWithNextStops.size()
                        > 0) ? timeFavoritesWithNextStops.size() : 1;
                break;
            case 1:
                result = (mLineAlerts != null) && (mLineAlerts.size() > 0) ? mLineAlerts.size() : 1;
                break;
            case 2:
                result = (mStationFavorites != null) && (mStationFavorites.size() > 0)
                        ? mStationFavorites.size() : 1;
                break;
        }

        return result;
    }

    /**
     * Returns a string resource id, which getGroupView passes to setText.
     */
    @Override
    public Integer getGroup(final int groupPosition) {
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

    /**
     * The recycled view is ignored and the title layout is inflated on every call.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View view,
            final ViewGroup parent) {
        int group = getGroup(groupPosition);

        view = LayoutInflater.from(mContext).inflate(R.layout.right_menu_titre, null);
        ((TextView) view.findViewById(R.id.right_menu_title)).setText(group);

        return view;
    }

    /**
     * Ids are all 0, so they cannot be stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }

    /* ****************************** Helper ****************************** */
    /**
     * Permet de mettre à jour les horaires favoris
     *
     * @param favorites liste d'horaire favoris
     */
    public void setTimeFavoritesData(ArrayList<ScheduleBookmark> favorites) {
        // Every schedule entry is rebuilt in LOADING state with no next stops; favorites must not
        // be null since it is iterated directly.
        timeFavoritesWithNextStops.clear();
        for (ScheduleBookmark fav : favorites) {
            timeFavoritesWithNextStops.add(
                    new TimeFavoriteWithNextStops(fav, MenuMaratpAdapter.SCHEDULE_STATE.LOADING,
                            null));
        }
        notifyDataSetChanged();
    }

    /**
     * Permet de mettre à jour les alertes référencées par l'utilisateurs
     *
     * @param lineAlerts liste d'alertes favorites
     */
    public void setLineAlertsData(final ArrayList<Alert> lineAlerts) {
        // Passing null puts the alert group back in the loading state.
        mLineAlerts = lineAlerts;
        notifyDataSetChanged();
    }

    /**
     * Permet de supprimer les données des alertes récemment sélectionnées comme favorites
     */
    public void removeAlertData(final Alert alert) {
        // The alert row is removed only when the database has no alerts left for its line, so a
        // line with several alerts stays listed until the last one is gone.
        ArrayList<Alert> alerts = DatabaseManager.getInstance(mContext).getAlertsByLine(alert.line);
        // Removal relies on Alert.equals to find the entry.
        if (mLineAlerts != null && (alerts == null || (alerts.size() <= 0))) {
            mLineAlerts.remove(alert);
            notifyDataSetChanged();
        }
    }

    /**
     * Permet d'ajouter les alertes récemment sélectionnées comme favorites
     */
    public void addAlertData(final Alert alert) {
        // At most one alert per line is listed: an alert whose line equals that of a listed alert
        // is ignored, with no notification.
        boolean alreadyInside = false;
        // Creating the list here turns a loading alert group into a normal one.
        if (mLineAlerts == null) {
            mLineAlerts = new ArrayList<Alert>();
        }
        for (Alert al : mLineAlerts) {
            if (al.line.equals(alert.line)) {
                alreadyInside = true;
                break;
            }
        }
        if (!alreadyInside) {
            mLineAlerts.add(alert);
            notifyDataSetChanged();
        }
    }

    /**
     * Permet de mettre à jour les stations favorites
     *
     * @param favoriteStations liste de stations favorites
     */
    public void setFavoriteStationsData(ArrayList<StopPlace> favoriteStations) {
        mStationFavorites = favoriteStations;
        notifyDataSetChanged();
    }

    /**
     * Permet d'ajouter un favoris
     *
     * @param station station à ajouter en favoris
     */
    public void addBookmark(StopPlace station) {
        // A null list is replaced by an empty one so the station group leaves the loading state.
        if (mStationFavorites == null) {
            mStationFavorites = new ArrayList<>();
        }
        // A null station is not added, yet the list is still notified.
        if (station != null) {
            mStationFavorites.add(station);
        }
        notifyDataSetChanged();
    }

    /**
     * Permet de supprimer un favoris
     *
     * @param favorite favoris à supprimer
     */
    public void removeBookmark(Bookmark favorite) {
        // Matches a station whose id equals the bookmark's value parsed as an integer; a
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        if (mStationFavorites != null) {
            for (StopPlace stopPlace : mStationFavorites) {
                if (stopPlace != null && stopPlace.getId() != null && favorite != null
                        && !TextUtils.isEmpty(favorite.value)
                        && stopPlace.getId() == Integer.parseInt(favorite.value)) {
                    // Breaking right after removal avoids continuing the for-each over a list it
                    // has just changed, which would throw ConcurrentModificationException.
                    mStationFavorites.remove(stopPlace);
                    break;
                }
            }
            notifyDataSetChanged();
        } else {
            // With no list yet, an empty one is set without notifying, so the group shows as EMPTY
            // only at the next redraw.
            mStationFavorites = new ArrayList<>();
        }
    }

    /**
     * Permet d'ajouter un bookmark à la liste
     *
     * @param bookmark favoris à ajouter
     */
    public void addScheduleBookmark(ScheduleBookmark bookmark) {
        // No duplicate check: adding the same bookmark twice gives two rows with the same id.
        timeFavoritesWithNextStops.add(
                new TimeFavoriteWithNextStops(bookmark, MenuMaratpAdapter.SCHEDULE_STATE.LOADING,
                        null));

        notifyDataSetChanged();
    }

    /**
     * Permet de supprimer un bookmark de la liste
     *
     * @param bookmark favoris à supprimer
     */
    public void removeScheduleBookmark(final ScheduleBookmark bookmark) {
        // Bookmarks are matched by id, not by equals, and only the first match is removed.
        for (int i = 0; i < timeFavoritesWithNextStops.size(); ++i) {
            TimeFavoriteWithNextStops fav = timeFavoritesWithNextStops.get(i);
            if (fav.favorite.id == bookmark.id) {
                timeFavoritesWithNextStops.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Permet de mettre à jour les listes d'une seule fois
     *
     * @param favorites liste d'horaire favoris
     * @param lineAlerts contient la liste des alertes actives
     * @param favoriteStations liste de stations favorites
     */
    public void setData(final ArrayList<ScheduleBookmark> favorites,
            final ArrayList<Alert> lineAlerts, final ArrayList<StopPlace> favoriteStations) {
        // Replaces all three data sets at once with a single notification; a null favorites list
        // leaves the schedule group empty.
        mLineAlerts = lineAlerts;
        mStationFavorites = favoriteStations;
        timeFavoritesWithNextStops.clear();
        if (favorites != null) {
            for (ScheduleBookmark fav : favorites) {
                timeFavoritesWithNextStops.add(
                        new TimeFavoriteWithNextStops(fav, MenuMaratpAdapter.SCHEDULE_STATE.LOADING,
                                null));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Permet de mettre à jour la position correspondante au favoris passé en paramètre
     *
     * @param favorite référence du favoris
     * @param state état du favoris
     * @param nextstopsOnLine objet avec les prochains horaires
     * @param refreshDisplay permet de rafraichir l'affichage si nécessaire
     */
    public void updateTimeFavAt(final ScheduleBookmark favorite,
            final MenuMaratpAdapter.SCHEDULE_STATE state, final NextStopsOnLine nextstopsOnLine,
            boolean refreshDisplay) {
        // The bookmark is located by id; an unknown bookmark is ignored and nothing is notified.
        if (timeFavoritesWithNextStops != null && favorite != null && getChildObjectPosition(
                favorite) > -1) {
            TimeFavoriteWithNextStops fav = timeFavoritesWithNextStops.get(
                    getChildObjectPosition(favorite));
            // The stored bookmark object is replaced too, so later equals-based lookups in
            // getTimeFavState must use this new object.
            fav.favorite = favorite;
            fav.state = state;
            fav.nextStops = nextstopsOnLine;
            // Callers that update several favorites in a row can pass false and notify once at the
            // end.
            if (refreshDisplay) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Permet de récupérer l'état correspondant au horaire favoris donné en paramètre
     *
     * @param favoris horaire favoris à rechercher
     * @return Etat du favoris indiquant si le texte doit etre affiché
     */
    public MenuMaratpAdapter.SCHEDULE_STATE getTimeFavState(final ScheduleBookmark favoris) {
        // Unlike the id-based methods, this lookup uses ScheduleBookmark.equals.
        for (TimeFavoriteWithNextStops s : timeFavoritesWithNextStops) {
            if (s.favorite.equals(favoris)) {
                return s.state;
            }
        }
        // An unknown bookmark is reported as ERROR.
        return MenuMaratpAdapter.SCHEDULE_STATE.ERROR;
    }

    /**
     * Permet de mettre à jour toutes les états de favoris d'un coup
     */
    public void updateAllTimeFav() {
        // Only the state is reset; the stored next stops stay until updateTimeFavAt replaces them.
        for (int i = 0; i < timeFavoritesWithNextStops.size(); ++i) {
            // Modifie l'état pour afficher "loading"
            timeFavoritesWithNextStops.get(i).state = MenuMaratpAdapter.SCHEDULE_STATE.LOADING;
        }
        notifyDataSetChanged();
    }

    /**
     * Permet de retrouver la position de l'objet fournit en paramètre
     */
    private int getChildObjectPosition(final Object o) {
        // Schedule bookmarks are matched by id; returns -1 when absent or when the object is
        // neither a ScheduleBookmark nor a StopPlace.
        if (o instanceof ScheduleBookmark && timeFavoritesWithNextStops != null) {
            for (int i = 0; i < timeFavoritesWithNextStops.size(); ++i) {
                TimeFavoriteWithNextStops fav = timeFavoritesWithNextStops.get(i);
                if (fav.favorite.id == ((ScheduleBookmark) o).id) {
                    return i;
                }
            }
            return -1;
        } else if (o instanceof StopPlace && mStationFavorites != null) {
            // Stations use indexOf, so the match relies on StopPlace.equals.
            return mStationFavorites.indexOf(o);
        }
        return -1;
    }

    /**
     * Permet d'obtenir les favoris d'horaires
     *
     * @return liste des objets TimeFavoris
     */
    public ArrayList<ScheduleBookmark> getTimeFavorites() {
        // A new list holding the bookmarks in display order; changing it does not change the
        // adapter.
        ArrayList<ScheduleBookmark> favorites = new ArrayList<>();
        for (TimeFavoriteWithNextStops t : timeFavoritesWithNextStops) {
            favorites.add(t.favorite);
        }
        return favorites;
    }
}

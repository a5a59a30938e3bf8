/*
 * Feeds an ExpandableListView with two fixed groups: the user's traffic alerts and the traffic
 * state of every line. The constructor starts a background thread that reads the lines of each
 * group from the database and posts the result back to the UI thread, and only then is the
 * all-lines list rebuilt. Until that happens, that group shows a single placeholder row. Alerts
 * are held in a FavoritesManager that keeps them ordered by line. Each mutator rebuilds the
 * derived line lists and then calls notifyDataSetChanged; updateAlert does this only when
 * something changed. Edit mode, the checked-row set and the header switch state are adapter state
 * that only affect how views are drawn.
 */
package com.lansavo.ratp.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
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
import com.lansavo.ratp.bo.LineWithTrafficState;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.constants.TRAFFIC_STATE;
import com.lansavo.ratp.data.DatabaseManager;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.util.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Class to display traffics alerts
 */
public class TrafficAdapter extends BaseExpandableListAdapter {
	/**
	 * States of the header switch. LOADING shows the first child of the header's ViewSwitcher. ON
	 * and OFF show the second child, with the toggle checked or unchecked.
	 */
	public enum SWITCH_STATE {
		LOADING,
		ON,
		OFF;
	}
	
	/**
	 * Checked items of the list
	 */
	private final SparseBooleanArray checkedItems = new SparseBooleanArray();
	/**
	 * Receives toggle changes from the header of group 0. It may be null, and then changes are
	 * ignored.
	 */
	private OnAlertsSwitchedListener listener;

	private final Context mContext;
    /**
     * Pairs the digit characters '0' to '6' with the short day labels in resource order. It is
     * filled in the constructor and used to render alert.days.
     */
    private final TextUtils.CharCorresp[] days_corresp;

	/**
	 * Group titles as string resource ids. Its length fixes the group count at two, and indexes 0
	 * and 1 are the groups that getChild, getChildrenCount and getChildView test for.
	 */
	private final int[] titlesArray = {
        R.string.traffic_title_my_alerts,
        R.string.traffic_title_all_lines
    };

    // My alerts
    private FavoritesManager mFavorites = new FavoritesManager();
    /**
     * Traffic states of the lines that have at least one alert, rebuilt by
     * updateLinesWithoutDataSetChanged. getChildView searches it for the state icon.
     */
    private ArrayList<LineWithTrafficState> mFavoritesLines = new ArrayList<LineWithTrafficState>();

    // All lines
    private ArrayList<LineWithTrafficState> mLines = new ArrayList<LineWithTrafficState>();
    /**
     * Null until the background task delivers. While it is null, mLines stays empty and group 1
     * shows one placeholder row.
     */
    private LinkedHashMap<GroupOfLines, ArrayList<Line>> mLinesByGroup = null;

	private SWITCH_STATE switchState = SWITCH_STATE.LOADING;
	private boolean isInEditMode = false;

	/**
	 * Assumes c is an Activity, because the loader callback casts it to post work to the UI
	 * thread.
	 */
	public TrafficAdapter(final Context c, ArrayList<Alert> items) {
		mContext = c;
        //entier groupe de lignes
        GetLinesByGroupOfLinesTask task = new GetLinesByGroupOfLinesTask(mContext,
                new GetLinesByGroupOfLinesTask.OnLinesByGroupListener() {
                    @Override
                    public void onLinesByGroup(final LinkedHashMap<GroupOfLines, ArrayList<Line>> linesByGroup) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLinesByGroup = linesByGroup;
                                updateLinesWithoutDataSetChanged();
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
        );
        // The thread runs on its own and the constructor does not wait for it.
        task.start();

        // Alerts whose line cannot be resolved are dropped here, with a log entry.
        mFavorites.setAlerts(c, items) ;

        days_corresp = new TextUtils.CharCorresp[] {
                new TextUtils.CharCorresp('0', mContext.getString(R.string.dialog_creneau_short_monday)),
                new TextUtils.CharCorresp('1', mContext.getString(R.string.dialog_creneau_short_tuesday)),
                new TextUtils.CharCorresp('2', mContext.getString(R.string.dialog_creneau_short_wednesday)),
                new TextUtils.CharCorresp('3', mContext.getString(R.string.dialog_creneau_short_thursday)),
                new TextUtils.CharCorresp('4', mContext.getString(R.string.dialog_creneau_short_friday)),
                new TextUtils.CharCorresp('5', mContext.getString(R.string.dialog_creneau_short_saturday)),
                new TextUtils.CharCorresp('6', mContext.getString(R.string.dialog_creneau_short_sunday))
        };
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
        // Returns null for placeholder rows, that is, when the group has no real items. Callers
        // cast the result only when getChildType is 1.
        Object result = null;
        if (groupPosition == 0 && mFavorites.getCount() > 0) {
            result = mFavorites.getAlert(childPosition);
        } else if (groupPosition == 1 && mLines != null && mLines.size() > 0) {
            result = mLines.get(childPosition);
        }
        return result;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
        if (groupPosition == 0) {
            // An empty group still reports one child so that a placeholder row can be shown. Zero
            // alerts gives 1; three alerts gives 3.
            return (mFavorites.getCount() == 0) ? 1 : mFavorites.getCount();
        } else if (groupPosition == 1) {
            return (mLines == null || mLines.size() == 0) ? 1 : mLines.size();
        } else {
            return 0;
        }
	}

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Type 0 is the placeholder row of an empty group and type 1 is a real alert or line. This
        // must agree with getChildrenCount, which adds the placeholder.
        int result = 0;
        if (groupPosition == 0) {
            if (mFavorites.getCount() > 0) {
                result = 1;
            }
        } else if (groupPosition == 1) {
            if (mLines != null && mLines.size() > 0) {
                result = 1;
            }
        }
        return result;
    }

    @Override
    public int getChildTypeCount() {
        // Two view types, matching the 0 and 1 returned by getChildType.
        return 2;
    }

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child id is 0 and hasStableIds is false, so the list does not rely on ids to track
		// rows.
		return 0;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// convertView is never reused. Every call inflates a fresh layout, so no state from an
		// earlier row carries over.
		View viewRes = null;
        Object child = getChild(groupPosition, childPosition);
        int itemType = getChildType(groupPosition, childPosition);

		if (itemType == 1) {
            if (groupPosition == 0) {
                Alert alert = (Alert) child;
                // The line ids are index-aligned with the alerts, so childPosition gives this
                // alert's line.
                Line line = mFavorites.getLineForPos(childPosition);
                int idLine = line.getId();

                viewRes = LayoutInflater.from(mContext).inflate(R.layout.item_traffic, null);

                ImageView ico_reseauV = (ImageView) viewRes
                        .findViewById(R.id.ico_reseau);
                ImageView ico_ligneV = (ImageView) viewRes
                        .findViewById(R.id.ico_ligne);

                TextView alert_daysV = (TextView) viewRes
                        .findViewById(R.id.alert_days);
                TextView alert_hoursV = (TextView) viewRes
                        .findViewById(R.id.alert_hours);
                ImageView checkV = (ImageView) viewRes
                        .findViewById(R.id.check);
                ViewSwitcher trafficSwitcherV = (ViewSwitcher) viewRes
                        .findViewById(R.id.trafic_switcher);
                LinearLayout state_containerV = (LinearLayout) trafficSwitcherV
                        .findViewById(R.id.state_container);
                View mMenuV = viewRes.findViewById(R.id.menu);
                View separatorV = viewRes.findViewById(R.id.separator);

                // On evite d'afficher le logo d'une ligne plusieurs fois
                Drawable groupImage = IconHelper.getGroupIcon(mContext, line.getGroupOfLines().getId(),
                        IconManager.ICON_SIZE.LARGE);

                String groupOfLinesDesc = ContentDescriptionUtils
                        .getContentDescriptionFromGroupOfLines(mContext,
                                line.getGroupOfLines().getId());
                boolean differentLine = false;
                // Icons and the state icon appear only on the first alert in a run on the same
                // line, since alerts are kept ordered by line. For alerts on lines A, A, B,
                // positions 0 and 2 show icons and position 1 hides them.
                if (childPosition == 0
                        || mFavorites.getLineForPos(childPosition - 1).getId() != idLine) {
                    differentLine = true;
                }

                int visibleDrawableLeft1 = getDrawableVisibility(groupImage,
                        differentLine);
                Drawable drawable = IconHelper.getLineIcon(mContext, line.getGroupOfLines().getId(),
                        line, IconManager.ICON_SIZE.LARGE);
                String lineImgDesc = line.getName();
                int visibiledrawableLeft2 = getDrawableVisibility(drawable,
                        differentLine);

                // valeur du champ jour de l'alerte
                String alertDay = TextUtils.generateFromSingleCorresps(alert.days, days_corresp, ", ");

                // Fills the hour_from_to string with start_hour and end_hour. The _b hours are not
                // shown in this row.
                String alertHour = mContext.getString(R.string.hour_from_to, new Object[] {
                        alert.start_hour,
                        alert.end_hour
                });

                ico_reseauV.setImageDrawable(groupImage);
                ico_reseauV.setContentDescription(groupOfLinesDesc);
                ico_reseauV.setVisibility(visibleDrawableLeft1);

                ico_ligneV.setImageDrawable(drawable);
                ico_ligneV.setContentDescription(lineImgDesc);
                ico_ligneV.setVisibility(visibiledrawableLeft2);

                alert_daysV.setText(alertDay);

                alert_hoursV.setText(alertHour);

                if (isInEditMode) {
                    checkV.setVisibility(View.VISIBLE);

                    // The checked set is keyed by flat list position, which counts headers and the
                    // children of expanded groups together. This assumes parent is the
                    // ExpandableListView.
                    final ExpandableListView listView = (ExpandableListView) parent;
                    final int itemPosition = listView
                            .getFlatListPosition(ExpandableListView
                                    .getPackedPositionForChild(groupPosition,
                                            childPosition));

                    final boolean isItemChecked = isChecked(itemPosition);

                    if (isItemChecked) {
                        checkV.setImageResource(R.drawable.btn_check_on_holo_light);
                    } else {
                        checkV.setImageResource(R.drawable.btn_check_off_holo_light);
                    }

                    // In edit mode the switcher shows its second child, and the menu view inside
                    // it is hidden.
                    trafficSwitcherV.setDisplayedChild(1); // display menu
                    mMenuV.setVisibility(View.GONE);
                } else {
                    checkV.setVisibility(View.GONE);
                    trafficSwitcherV.setDisplayedChild(0); // display views
                    // The state container is emptied before a state icon may be added below.
                    state_containerV.removeAllViews();
                }
                // The icon is added in edit mode too, though the switcher then shows its other
                // child. The entry is matched with Line.equals, and a line with no entry in
                // mFavoritesLines gets the information icon.
                if (differentLine && mFavoritesLines != null) {
                    LineWithTrafficState ligneST = null;
                    for (LineWithTrafficState l : mFavoritesLines) {
                        if (l.ligne.equals(line)) {
                            ligneST = l;
                            break;
                        }
                    }
                    ImageView iv = new ImageView(mContext);
                    iv.setPadding(mContext.getResources()
                            .getDimensionPixelSize(R.dimen.drawable_padding), 0, 0, 0);

                    if (ligneST != null) {
                        // Only CRITICAL and SLOW have their own icons. Any other state falls
                        // through to the information icon.
                        switch (ligneST.state) {
                            case CRITICAL:
                                iv.setImageResource(R.drawable.ic_trafic_critical);
                                break;
                            case SLOW:
                                iv.setImageResource(R.drawable.ic_trafic_alert);
                                break;
                            default:
                                iv.setImageResource(R.drawable.ic_trafic_information);
                                break;
                        }
                    } else {
                        iv.setImageResource(R.drawable.ic_trafic_information);
                    }
                    state_containerV.addView(iv);
                }

                // Tiret de separation entre les alertes (uniquement si l'alerte
                // suivante est différente)
                if (childPosition < getChildrenCount(groupPosition) - 1) {
                    if (mFavorites.getLineForPos(childPosition + 1).getId() != idLine) {
                        separatorV.setVisibility(View.VISIBLE);
                    } else {
                        separatorV.setVisibility(View.GONE);
                    }
                }
            } else if (groupPosition == 1) {
                // Group 1 children are LineWithTrafficState entries from mLines.
                LineWithTrafficState line = (LineWithTrafficState) child;
                viewRes = LayoutInflater.from(mContext).inflate(
                        R.layout.item_alerts, null);

                ImageView ico_reseauV = (ImageView) viewRes
                        .findViewById(R.id.ico_reseau);
                ImageView ico_ligneV = (ImageView) viewRes
                        .findViewById(R.id.ico_ligne);

                TextView status_trafficV = (TextView) viewRes
                        .findViewById(R.id.status_traffic);
                ImageView ico_incidentsV = (ImageView) viewRes
                        .findViewById(R.id.ico_incidents);

                Drawable groupImage = IconHelper.getGroupIcon(mContext, line.ligne.getGroupOfLines().getId(),
                        IconManager.ICON_SIZE.LARGE);
                // A missing icon hides the view with GONE. Here the position has no effect, unlike
                // group 0.
                if (groupImage != null) {
                    ico_reseauV.setImageDrawable(groupImage);
                    ContentDescriptionUtils.setGroupOfLinesContentDescription(mContext, ico_reseauV,
                            line.ligne.getGroupOfLines().getId());
                    ico_reseauV.setVisibility(View.VISIBLE);
                } else {
                    ico_reseauV.setVisibility(View.GONE);
                }

                Drawable drawable = IconHelper.getLineIcon(mContext, line.ligne
                        .getGroupOfLines().getId(), line.ligne, IconManager.ICON_SIZE.LARGE);
                if (drawable != null) {
                    ico_ligneV.setImageDrawable(drawable);
                    ico_ligneV.setContentDescription(line.ligne.getName());
                    ico_ligneV.setVisibility(View.VISIBLE);
                } else {
                    ico_ligneV.setVisibility(View.GONE);
                }

                // Each state sets the icon, text and color together. SLOW and CRITICAL have their
                // own; every other state shows good service.
                switch (line.state) {
                    case SLOW:
                        ico_incidentsV.setImageResource(R.drawable.ic_trafic_alert);
                        status_trafficV.setText(R.string.traffic_disrupted);
                        status_trafficV.setTextColor(mContext.getResources()
                                .getColor(R.color.multi_textcolor_orange_perturbation));
                        break;
                    case CRITICAL:
                        ico_incidentsV
                                .setImageResource(R.drawable.ic_trafic_critical);
                        status_trafficV.setText(R.string.traffic_suspended);
                        status_trafficV.setTextColor(mContext.getResources()
                                .getColor(R.color.multi_textcolor_red_perturbation));
                        break;
                    default:
                        ico_incidentsV
                                .setImageResource(R.drawable.ic_trafic_information);
                        status_trafficV.setText(R.string.traffic_good_service);
                        status_trafficV.setTextColor(mContext.getResources()
                                .getColor(R.color.multi_textcolor_alright));
                        break;
                }
            }
		}
		else if (groupPosition == 0) {
			// Placeholder for zero alerts. Its add-favorite menu is hidden in edit mode.
			viewRes = LayoutInflater.from(mContext).inflate(
					R.layout.alert_empty, null);
			final View rightMenuAjoutFavV = viewRes.
					findViewById(R.id.right_menu_ajout_fav);
			rightMenuAjoutFavV.setVisibility(isInEditMode() ? View.GONE : View.VISIBLE);
		}
		else {
            // Placeholder for group 1 while mLines is empty. The error or loading layout is used
            // only when the global traffic service is in that state and has no events. Otherwise,
            // for example LOADING with events already present, the normal layout is shown.
            int layout = R.layout.item_all_traffic_normal;
            TrafficSituationResultat allTrafficEvents = RatpApplication.getInstance()
                    .getAllTrafficEvents();
            boolean hasEvents = (allTrafficEvents != null && allTrafficEvents.getEvents() != null &&
                    allTrafficEvents.getEvents().size() > 0);

			switch (RatpApplication.getInstance().getTrafficServiceState()) {
				case ERROR:
                    if (!hasEvents) {
                        layout = R.layout.item_traffic_error;
                    }
					break;
				case LOADING:
                    if (!hasEvents) {
                        layout = R.layout.item_traffic_loading;
                    }
					break;
                default:
                    break;
			}
			viewRes = LayoutInflater.from(mContext).inflate(layout, null);
		}

		return viewRes;
	}

	@Override
	public Integer getGroup(int groupPosition) {
		// Returns a string resource id that getGroupView passes to setText. Positions outside 0..1
		// throw.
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
	@SuppressLint("InflateParams")
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		final Integer title = getGroup(groupPosition);
		View viewRes = null;

		if (groupPosition == 0) {
			viewRes = LayoutInflater.from(mContext).inflate(
					R.layout.item_traffic_group, null);

			final ToggleButton toggleButton = (ToggleButton) viewRes.findViewById(R.id.switchButton);
			final ViewSwitcher switcher = (ViewSwitcher)viewRes.findViewById(R.id.buttonSwitcher);

			// The header is inflated again on each call, so the switch state is reapplied from
			// switchState every time.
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

			// The listener is attached after setChecked, so the programmatic state set above never
			// reaches listener. Only user taps do.
			toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (listener != null) {
						listener.onAlertSwitched(isChecked);
					}
				}
			});

		} else {
			// Group 1 uses the plain title layout, which has no switch.
			viewRes = LayoutInflater.from(mContext).inflate(
					R.layout.right_menu_titre, null);
		}

		final TextView titleV = (TextView) viewRes
				.findViewById(R.id.right_menu_title);
		titleV.setText(title);

		return viewRes;

	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// In edit mode only real alert rows can be selected. Placeholders and every all-lines row
		// cannot.
		if (isInEditMode && (getChildType(groupPosition, childPosition) == 0 || groupPosition == 1)) {
			return false;
		}
		return true;
	}

	/**
	 * Utils
	 */

    private int getDrawableVisibility(Drawable drawable, boolean isDifferentlineId) {
		// Gives VISIBLE for the first alert of a line and INVISIBLE for the following alerts of
		// that line, which keeps the space so rows align. Gives GONE when there is no icon at all.
		return (drawable != null && isDifferentlineId) ? View.VISIBLE
				: (drawable!=null)?View.INVISIBLE:View.GONE;
	}

    /* Data update */

	public void setData (ArrayList<Alert> items) {
        // Replaces all alerts, then rebuilds the derived lists before redrawing.
        mFavorites.setAlerts(mContext, items);
        updateLinesWithoutDataSetChanged();
        notifyDataSetChanged();
	}

	public boolean hasData () {
		return mFavorites.getCount() > 0;
	}

    /* Traffic state update */

	public void updateTrafficState () {
        updateLinesWithoutDataSetChanged();
        notifyDataSetChanged();
	}

    private void updateLinesWithoutDataSetChanged() {
        // The global traffic list is iterated directly, so it must not be null. Each call rebuilds
        // both lists from scratch rather than patching them.
        ArrayList<LineWithTrafficState> lineWithTrafficStateArray = RatpApplication.getInstance()
                .getTrafficEvents();

        // My alerts
        mFavoritesLines = new ArrayList<LineWithTrafficState>();

        // Keeps entries whose line has at least one alert, in the order of the global list.
        for (LineWithTrafficState state : lineWithTrafficStateArray) {
            if (mFavorites.containsLine(state.ligne.getId())) {
                mFavoritesLines.add(state);
            }
        }

        // All lines
        mLines = new ArrayList<LineWithTrafficState>();

        // Before the loader finishes, this leaves mLines empty.
        if (mLinesByGroup != null) {
            ArrayList<Line> allLines = new ArrayList<Line>();

            // Flattens the groups in map insertion order.
            for (GroupOfLines groupOfLines : mLinesByGroup.keySet()) {
                allLines.addAll(mLinesByGroup.get(groupOfLines));
            }

            for (Line line : allLines) {
                boolean found = false;
                int j = 0;

                // Linear search for the first entry with the same id. j is incremented after the
                // match too, so the match sits at j - 1: a match at index 0 leaves j at 1 and
                // get(0) is used. Ids are compared with intValue, not as Integer objects.
                while (j < lineWithTrafficStateArray.size() && !found) {

                    if (lineWithTrafficStateArray.get(j).ligne.getId().intValue() == line.getId().intValue()) {
                        found = true;
                    } else {
                        found = false;
                    }

                    j++;
                }
                if (found) {
                    mLines.add(lineWithTrafficStateArray.get(j - 1));
                } else {

                    // Lines with no traffic entry are shown as NORMAL.
                    LineWithTrafficState lineWithTrafficState = new LineWithTrafficState(
                            line, TRAFFIC_STATE.NORMAL, false, false);
                    mLines.add(lineWithTrafficState);
                }

            }
            // Order now comes from LineWithTrafficState's natural ordering, replacing the
            // flattening order.
            Collections.sort(mLines);
        }
    }

	/* Alert switch */

	public void setSwitchState (final SWITCH_STATE pState) {
		// Redraws so that getGroupView reapplies the header state.
		this.switchState = pState;
		notifyDataSetChanged();
	}

	public void setOnAlertSwitcherAdapter (final OnAlertsSwitchedListener pListener) {
		this.listener = pListener;
	}

	/* Edit mode */

	public void toggleEditMode() {
		// A redraw is needed because child and header views read isInEditMode when they are built.
		isInEditMode = !isInEditMode;
		notifyDataSetChanged();
	}

	public boolean isInEditMode () {
		return isInEditMode;
	}

	/* Check item in list */

	public void toggleCheckedItem(final int itemPosition) {
		// Unchecking deletes the key rather than storing false, so size() counts only checked
		// rows.
		if (checkedItems.get(itemPosition)) {
			checkedItems.delete(itemPosition);
		} else {
			checkedItems.put(itemPosition, true);
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the field itself, so changes made by the caller affect which rows show as checked.
	 */
	public SparseBooleanArray getCheckedItems() {
		return checkedItems;
	}

	public int getCheckedItemsNumber() {
		return checkedItems.size();
	}

	public boolean isChecked(int position) {
		// Missing keys read as false.
		return checkedItems.get(position);
	}

	public void clearCheckedItems() {
		checkedItems.clear();
		notifyDataSetChanged();
	}

	/* Alertes */

	public void removeAlert(Alert alert) {
        // Then rebuilds mFavoritesLines, since a line may no longer have any alert.
        mFavorites.removeAlert(alert);
        updateLinesWithoutDataSetChanged();
        notifyDataSetChanged();
	}

	public void addAlert(Alert alert) {
        mFavorites.addAlert(mContext, alert);
        updateLinesWithoutDataSetChanged();
        notifyDataSetChanged();
	}

	public void updateAlert(Alert oldAlert, Alert newAlert) {
        // Redraws only when at least one stored alert was replaced.
        boolean changed = mFavorites.updateAlert(mContext, oldAlert, newAlert);

		if (changed) {
            updateLinesWithoutDataSetChanged();
            notifyDataSetChanged();
        }
	}

	/* Interfaces */

	public interface OnAlertsSwitchedListener {

		public void onAlertSwitched(boolean switchedOn);

	}

    /* Favorites (My alerts) */

    private static class FavoritesManager {

        /**
         * mAlerts and mLineIds are parallel lists: index i holds an alert and its line id, and
         * every insert and removal touches both at the same index. mLine maps a line id to its
         * Line and is only ever added to.
         */
        List<Alert> mAlerts = new ArrayList<Alert>();
        SparseArray<Line> mLine = new SparseArray<Line>();
        List<Integer> mLineIds = new ArrayList<Integer>();

        public FavoritesManager() {
        }

        public void setAlerts(final Context ctx, final List<Alert> alerts) {
            // mLine is not cleared, so Line entries from earlier alerts stay cached.
            mAlerts.clear();
            mLineIds.clear();

            if (alerts != null) {
                for (Alert alert : alerts) {
                    Line line = PrefsHelper.getLineFromAlertLine(ctx, alert.line);
                    if (line != null) {
                        addAlert(alert, line);
                    } else {
                        Log.e("RATP", "Line alerte can't be null, check lineCode");
                    }
                }
            }
        }

        private void addAlert (Alert alert, Line line) {
            // add line in list
            mLine.put(line.getId(), line);

            // Insertion keeps the list ordered by line. The new alert goes before the first stored
            // alert whose line compares as exactly 1 against it, otherwise at the end, so alerts
            // on an equal line go after the existing ones. With stored lines [B, D], where only D
            // compares as 1 against a new line C, C lands at index 1.
            final int nbAlerts = mAlerts.size();
            // sort alerts by lines order and add an alert to the list
            for (int posAlert = 0; posAlert < nbAlerts; posAlert++) {
                Line l = mLine.get(mLineIds.get(posAlert));

                if (l.compareTo(line) == 1) {
                    mAlerts.add(posAlert, alert);
                    mLineIds.add(posAlert, line.getId());
                    return;
                }
            }

            mAlerts.add(alert);
            mLineIds.add(line.getId());
        }

        public void addAlert (Context ctx, Alert alert) {
            Line l = PrefsHelper.getLineFromAlertLine(ctx, alert.line);

            if (l != null) {
                addAlert(alert, l);
            } else {
                Log.e("RATP", "Line alerte can't be null, check lineCode");
            }
        }

        public boolean updateAlert (Context ctx, Alert oldAlert, Alert newAlert) {
            boolean updated = false;

            // Both ids must be positive. The replacement keeps the old id and order, takes every
            // other field from newAlert and passes false for the flag argument.
            if (oldAlert.id > 0 && newAlert.id > 0) {
                final Alert alertToPush = new Alert(oldAlert.id, newAlert.line, newAlert.days,
                        newAlert.start_hour, newAlert.end_hour, newAlert.start_hour_b,
                        newAlert.end_hour_b, false, oldAlert.order);

                final Line l = PrefsHelper.getLineFromAlertLine(ctx, newAlert.line);

                final int nbAlerts = mAlerts.size();

                for (int posAlert = 0; posAlert < nbAlerts; posAlert++) {
                    final Alert alert = mAlerts.get(posAlert);

                    // If the new line cannot be resolved, nothing is replaced. Every alert with
                    // the old id is replaced in place without re-sorting, so it keeps its position
                    // even if its line changed.
                    if (alert.id == oldAlert.id && l != null) {
                        mAlerts.set(posAlert, alertToPush);
                        mLine.put(l.getId(), l);
                        mLineIds.set(posAlert, l.getId());
                        updated = true;
                    }
                }
            }

            return updated;
        }

        public void removeAlert (Alert alert) {
            // Matched through Alert's equals. mLineIds.remove receives an int, so it removes by
            // index and stays aligned with mAlerts.
            int posAlert = mAlerts.indexOf(alert);

            if (posAlert >= 0) {
                mAlerts.remove(posAlert);
                mLineIds.remove(posAlert);
            }
        }

        public boolean containsLine (int lineId) {
            // lineId is boxed here, so this is an equality search over the stored ids.
            return mLineIds.contains(lineId);
        }

        public int getCount () {
            return mAlerts.size();
        }

        public Alert getAlert (int location) {
            return mAlerts.get(location);
        }

        public Line getLineForPos(int location) {
            int lineId = mLineIds.get(location);
            return mLine.get(lineId);
        }

    }

    /* Line list (all lines) */

    private static class GetLinesByGroupOfLinesTask extends Thread {
        /**
         * Held weakly so the running thread does not keep the context reachable. If the context is
         * gone, or the database manager is null, the listener receives null.
         */
        private WeakReference<Context> mWeakContext;
        private OnLinesByGroupListener mListener = null; 

        public GetLinesByGroupOfLinesTask(Context context, OnLinesByGroupListener listener) {
            mWeakContext = new WeakReference<Context>(context);
            mListener = listener;
        }

        public interface OnLinesByGroupListener {
            public void onLinesByGroup(LinkedHashMap<GroupOfLines, ArrayList<Line>> linesByGroup);
        }
        
        @Override
        public void run() {
            // The listener is called on this worker thread, not on the UI thread.
            if (mListener != null) {
                mListener.onLinesByGroup(getLinesByGroup());
            }
        }
        
        public LinkedHashMap<GroupOfLines, ArrayList<Line>> getLinesByGroup() {
            LinkedHashMap<GroupOfLines, ArrayList<Line>> linesByGroup = null;
            Context context = mWeakContext.get();

            if (context != null) {
                DatabaseManager db = DatabaseManager.getInstance(context);

                if (db != null) {
                    linesByGroup = new LinkedHashMap<GroupOfLines, ArrayList<Line>>();
                    // Reads three groups by numeric id and sorts each list by Line's natural
                    // order.
                    ArrayList<Line> linesMetro = db.getLinesByGroup(1);
                    ArrayList<Line> linesRER = db.getLinesByGroup(2);
                    ArrayList<Line> linesTram = db.getLinesByGroup(4);

                    Collections.sort(linesMetro);
                    Collections.sort(linesRER);
                    Collections.sort(linesTram);

                    List<Line> toRemove = new ArrayList<Line>();

                    // Lines with code T4 or T11 are removed from the third list. Collecting them
                    // first avoids changing the list while iterating over it.
                    for (Line l : linesTram) {
                        String[] exclusions = { "T4", "T11" };
                        List<String> liste = Arrays.asList(exclusions);

                        if (liste.contains(l.getCode())) {
                            toRemove.add(l);
                        }
                    }

                    linesTram.removeAll(toRemove);

                    // Expliciter l'ordre que l'on souhaite avoir
                    linesByGroup.put(linesRER.get(0).getGroupOfLines(), linesRER);
                    linesByGroup.put(linesMetro.get(0).getGroupOfLines(), linesMetro);
                    linesByGroup.put(linesTram.get(0).getGroupOfLines(), linesTram);
                }
            }

            return linesByGroup;
        }
    }
}

/*
 * Adapts a list of group titles into an expandable list whose children are stop places. The titles
 * are passed in at construction, and each group's stop places arrive later through
 * setStopPlacesForInitial, which stores them under the title and refreshes the list. getChildType
 * checks whether a group has a stored, non-empty list, and getChild, getChildrenCount and
 * getChildView all branch on that same check.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.helper.IconHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class StationsExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Caches a row's sub-views in the view tag so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView name;
		LinearLayout icons;
	}

	private final Context mContext;
	private final ArrayList<String> mParents;
	/**
	 * Keyed by group title; a title with no entry or an empty list counts as still loading.
	 */
	private final HashMap<String, ArrayList<StopPlace>> mItems;

	public StationsExpandableListAdapter(Context context, ArrayList<String> parents) {
		super();
		mItems = new HashMap<String, ArrayList<StopPlace>>();
		mContext = context;
		mParents = parents;
	}

	@Override
	public StopPlace getChild(int groupPosition, int childPosition) {
		// Returns null for the loading row, because a group in that state has no stored list to
		// index.
		return getChildType(groupPosition, childPosition) == 0 ? mItems
				.get(mParents.get(groupPosition)).get(childPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (getChildType(groupPosition, childPosition) == 0) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_liste_station, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.station_name);
				holder.icons = (LinearLayout) convertView.findViewById(R.id.stations_icons);
				convertView.setTag(holder);
			}
	
			// The holder is set above only when the row was just inflated; a recycled row carries
			// its holder in its tag.
			if(holder == null)
				holder = (ViewHolder)convertView.getTag();
			
			StopPlace stopPlace = getChild(groupPosition, childPosition);
			holder.name.setText(stopPlace.getName());
			LinearLayout icons = holder.icons;
			IconHelper.fillLinesLayout(mContext, icons, stopPlace.getLines(), true, false);
		}
		else {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_loader, null);
			}
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: a group whose list holds 3 stop places reports 3 children, and one with no list
		// yet reports 1, the loading row.
		return getChildType(groupPosition, 0) == 0 ? mItems.get(
				getGroup(groupPosition)).size() : 1;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		String groupKey = getGroup(groupPosition);

		// Type 0 is a station row and type 1 is the loading row; every child of a group gets the
		// same type.
		if (groupKey != null && mItems.get(groupKey) != null
				&& mItems.get(groupKey).size() > 0)
			return 0;
		else
			return 1;
	}

	@Override
	public int getChildTypeCount() {
		// Matches the two types from getChildType, so the list recycles station rows only as
		// station rows and loaders only as loaders.
		return 2;
	}

	@Override
	public String getGroup(int groupPosition) {
		return mParents.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mParents != null ? mParents.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expandable_title, null);
		}

		TextView title = (TextView) convertView.findViewById(R.id.right_menu_title);
		title.setText(getGroup(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	public void setStopPlacesForInitial(String country, ArrayList<StopPlace> odtLines) {
		// A second call with the same title replaces the earlier list; notifying makes the group
		// swap its loading row for station rows.
		mItems.put(country, odtLines);
		notifyDataSetChanged();
	}

}

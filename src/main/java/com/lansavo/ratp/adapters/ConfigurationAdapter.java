/*
 * Presents a diagnostic configuration snapshot as an expandable list. A FullConfig is built once
 * from the context in the constructor. The groups are the CONFIG_PART enum constants in
 * declaration order, and getChildrenForGroup maps each constant to one of FullConfig's item lists;
 * getChildrenCount, getChild and getChildView all go through it. Rows are read-only text: every id
 * is 0, ids are not stable and no child is selectable.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.FullConfig;
import com.lansavo.ratp.views.ParisineTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ConfigurationAdapter extends BaseExpandableListAdapter {

	private class GroupHolder {
		public ParisineTextView titre;
	}

	private class ThreeLinesHolder {
		public ParisineTextView titre;
		public ParisineTextView primaryText;
	}

	private WeakReference<Context> mContextRef;

	/**
	 * Its lists are read directly by getChildrenForGroup on every count and child lookup.
	 */
	private final FullConfig config;

	public ConfigurationAdapter(Context context) {
		mContextRef = new WeakReference<Context>(context);
		config = new FullConfig(getContext());
	}

	@Override
	public int getGroupCount() {
		// The group count follows the enum, so each CONFIG_PART constant must also have a case in
		// getChildrenForGroup, whose result otherwise stays null.
		return FullConfig.CONFIG_PART.values().length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getChildrenForGroup(groupPosition).size();
	}

	@Override
	public FullConfig.CONFIG_PART getGroup(int groupPosition) {
		return FullConfig.CONFIG_PART.values()[groupPosition];
	}

	@Override
	public FullConfig.ConfigItem getChild(int groupPosition, int childPosition) {
		return getChildrenForGroup(groupPosition).get(childPosition);
	}

	private List<FullConfig.ConfigItem> getChildrenForGroup(int groupPosition) {
		List<FullConfig.ConfigItem> children = null;
		// The position is first turned into the enum constant, so group 0 is the first declared
		// CONFIG_PART; each case returns the FullConfig list for that part.
		switch (getGroup(groupPosition)) {
		case APK_INFO:
			children = config.appVersion;
			break;
		case CONFIG_SERVERS:
			children = config.configServers;
			break;
		case IDENTIFIERS:
			children = config.identifiers;
			break;
		case DEVICE_INFO:
			children = config.deviceInfos;
			break;
		case MAPIX_VERSIONS:
			children = config.mapixDb;
			break;
		case DB_ENTRIES:
			children = config.userData;
			break;
		case NOTATION:
			children = config.notationData;
			break;
		}

		return children;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_config_dialog_title, null);

			holder = new GroupHolder();
			holder.titre = (ParisineTextView) convertView.findViewById(R.id.title);

			convertView.setTag(holder);

		} else {
			// A recycled row reuses its GroupHolder tag, so only the title text is rebound.
			holder = (GroupHolder) convertView.getTag();
		}

		holder.titre.setText(getGroup(groupPosition).getTitre());

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ThreeLinesHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_config_dialog_3lines, null);

			holder = new ThreeLinesHolder();
			holder.titre = (ParisineTextView) convertView.findViewById(R.id.title);
			holder.primaryText = (ParisineTextView) convertView.findViewById(R.id.primary_text);

			convertView.setTag(holder);

		} else {
			holder = (ThreeLinesHolder) convertView.getTag();
		}

		// getChild is resolved twice, each time through getChildrenForGroup: once for the title
		// and once for the text.
		holder.titre.setText(getChild(groupPosition, childPosition).getTitle());
		holder.primaryText.setText(getChild(groupPosition, childPosition).getText());

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	private Context getContext() {
		return mContextRef.get();
	}
}

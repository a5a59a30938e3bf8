/*
 * Shows a flat list of stop places, with one row per item holding the station name and an icon for
 * each of its lines. Rows are recycled through a holder stored in the view tag.
 */
package com.lansavo.ratp.adapters;

import com.lansavo.ratp.util.IconManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.helper.IconHelper;

import java.util.ArrayList;

public class StationsListAdapter extends BaseAdapter {

	private class ViewHolder {
		TextView name;
		LinearLayout icons;
	}

	private final Context mContext;
	private final ArrayList<StopPlace> mItems;

	public StationsListAdapter(Context context, ArrayList<StopPlace> items) {
		super();
		mContext = context;
		mItems = items;
	}

	@Override
	public int getCount() {
		// A null list is shown as empty rather than failing.
		return mItems != null ? mItems.size() : 0;
	}

	@Override
	public StopPlace getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_liste_station, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.station_name);
			holder.icons = (LinearLayout) convertView.findViewById(R.id.stations_icons);
			convertView.setTag(holder);
		}
		
		// A recycled row keeps its holder in its tag; only a freshly inflated row has it set
		// above.
		if(holder == null)
			holder = (ViewHolder)convertView.getTag();

		StopPlace stopPlace = getItem(position);
		holder.name.setText(stopPlace.getName());
		LinearLayout icons = holder.icons;
		// Clears icons left over from the stop place this recycled row showed before.
		icons.removeAllViews();
		for (Line line : stopPlace.getLines()) {
			ImageView icon = new ImageView(mContext);
			Drawable drawable = IconHelper.getLineIcon(mContext, line.getGroupOfLines().getId().intValue(), line, IconManager.ICON_SIZE.LARGE);
			// Lines for which IconHelper returns no drawable are left out of the row, and the line
			// name becomes the icon's content description.
			if (drawable != null) {
				icon.setImageDrawable(drawable);
				icon.setContentDescription(line.getName());
				icons.addView(icon);
			}
		}

		return convertView;
	}

}

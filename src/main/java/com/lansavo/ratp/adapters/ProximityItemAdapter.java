/*
 * Shows one point of interest as a single-row list. getView reads the Context from a weak
 * reference and picks a row builder from the item's runtime type: one fills a name field, the
 * other fills number, address and battery fields. Each builder reuses a supplied row view or
 * inflates its own layout. If the context is gone or the item matches neither type, getView
 * returns convertView unchanged.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.PoiCityscoot;
import com.lansavo.ratp.bo.cache.PoiCityscootCache;
import com.lansavo.ratp.bo.cache.PoiDynamicDataCache;
import com.lansavo.ratp.interfaces.Localisable;

import java.lang.ref.WeakReference;

public class ProximityItemAdapter extends BaseAdapter {

	/**
	 * Held weakly, so the adapter does not keep the Context alive; once it is cleared, getView
	 * builds nothing.
	 */
	private WeakReference<Context> mContextReference;
	private Localisable mItem;

	public ProximityItemAdapter(Context context, Localisable item) {
		mContextReference = new WeakReference<Context>(context);
		mItem = item;
	}

	@Override
	public int getCount() {
		// Only zero or one row: one when an item was given, none for null.
		return mItem != null ? 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		if (position != 0) {
			// Position 0 is the only valid index, matching the one-row count.
			throw new IndexOutOfBoundsException();
		}
		return mItem;
	}

	public Localisable getPoi() {
		return mItem;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (mContextReference != null) {
			Context context = mContextReference.get();

			if (context != null) {

				Localisable item = getPoi();

				// For an item of neither type, convertView is returned as passed, which may be
				// null.
				if (item instanceof PoiDynamicDataCache) {
					convertView = buildView(context, convertView, (PoiDynamicDataCache) item);
				}
				else if (item instanceof PoiCityscootCache) {
					convertView = buildView(context, convertView, (PoiCityscootCache) item);
				}

			}
		}

		return convertView;
	}

	private View buildView(Context context, View convertView, PoiDynamicDataCache item) {
		// A recycled view is filled as is; inflation happens only when none is supplied.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_proximity_communauto, null);
		}

		if (convertView != null) {

			TextView lNameView = (TextView) convertView.findViewById(R.id.name);
			lNameView.setText(item.getName());
		}

		return convertView;
	}

	private View buildView(Context context, View convertView, PoiCityscootCache item) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_proximity_cityscoot, null);
		}

		if (convertView != null) {

			// The cached data supplies all three text fields below.
			PoiCityscoot poiCityscoot = item.getData();

			TextView textViewLabel = (TextView) convertView.findViewById(R.id.cityscoot_number);
			textViewLabel.setText(poiCityscoot.displayedName());
			TextView textViewAddress = (TextView) convertView.findViewById(R.id.cityscoot_address);
			textViewAddress.setText(poiCityscoot.displayedAddress());

			TextView textViewKm = (TextView) convertView.findViewById(R.id.cityscoot_km);
			textViewKm.setText(poiCityscoot.getBattery());

		}

		return convertView;
	}

}

/*
 * Binds a single cached point of interest into one list row: the adapter reports one item when a
 * PoiDynamicDataCache is given and none otherwise. The constructor resolves four text colours once
 * from the context. getView inflates or reuses a row and fills in its name and group picture.
 * Depending on whether dynamic data is available, it then switches between two children of a
 * ViewSwitcher and tints the stand and transport counts by the point's type. The context is held
 * through a weak reference, so view creation is skipped once it has been collected.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.cache.PoiDynamicDataCache;

import java.lang.ref.WeakReference;

public class AutoVelibAdapter extends BaseAdapter {

	/**
	 * Read through getContext, which returns null after the context has been collected; getView
	 * checks for that before inflating.
	 */
	private WeakReference<Context> mContextReference;



	private PoiDynamicDataCache mItem;

	int mColorVelibStands;
	int mColorVelibTransports;

	int mColorAutolibStands;
	int mColorAutolibTransports;

	private static final String TAG = "AutoVelibAdapter";
	
	public AutoVelibAdapter(Context context, PoiDynamicDataCache item) {
		mItem = item;
		mContextReference = new WeakReference<Context>(context);

		mColorVelibStands =  ContextCompat.getColor(context, R.color.velib_orange);
		mColorVelibTransports =  ContextCompat.getColor(context, R.color.velib_purple);

		mColorAutolibStands =  ContextCompat.getColor(context, R.color.autolib_blue_dark);
		mColorAutolibTransports =  ContextCompat.getColor(context, R.color.autolib_blue_light);


	}

	@Override
	public int getCount() {
		// At most one row: the adapter wraps a single item, and every position returns that same
		// item.
		return mItem != null ? 1 : 0;
	}

	@Override
	public PoiDynamicDataCache getItem(int position) {
		return mItem;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		PoiViewHolder holder = null;
		
		if (convertView == null) {

			Context context = getContext();

			if (context != null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_proximity_poi, null);

				holder = new PoiViewHolder();
				holder.textViewName = (TextView) convertView.findViewById(R.id.text_name);
				holder.textViewTransports = (TextView) convertView.findViewById(R.id.text_transports);
				holder.textViewStands = (TextView) convertView.findViewById(R.id.text_stands);
				holder.imageViewGroup = (ImageView) convertView.findViewById(R.id.image_group);
				holder.imageViewTransports = (ImageView) convertView.findViewById(R.id.image_transports);
				holder.imageViewStands = (ImageView) convertView.findViewById(R.id.image_stands);
				holder.viewSwitcher = (ViewSwitcher) convertView.findViewById(R.id.view_switcher);

				// The holder is stored as the tag so that a recycled row skips the findViewById
				// lookups in the else branch.
				convertView.setTag(holder);
			}
		} else {
			holder = (PoiViewHolder) convertView.getTag();
		}

		// The holder is null only when no row could be inflated because the context was gone; then
		// nothing is bound and the null convertView is returned.
		if (holder != null) {
			PoiDynamicDataCache item = getItem(position);

			holder.textViewName.setText(item.getData().getPoi().getName());
			holder.imageViewGroup.setImageResource(item.getPictoGroupId());

			if (item.getData().isDynamicDataAvailable()) {
				// Child index 1 shows the counts and pictos; when no dynamic data is available,
				// child 0 is shown instead and the count views are left untouched.
				holder.viewSwitcher.setDisplayedChild(1);
				holder.textViewStands.setText(Integer.toString(item.getData().getAvailableStands()));
				holder.textViewTransports.setText(Integer.toString(item.getData().getAvailableTransports()));
				holder.imageViewTransports.setImageResource(item.getPictoTransportId());
				holder.imageViewStands.setImageResource(item.getPictoStandId());

				int poiTypeInt = item.getData().getPoi().getType();

				Poi.TYPE poiType = Poi.TYPE.convertToType(poiTypeInt);

				// convertToType yields null for a type code it does not know; in that case only a
				// verbose log is written and no text colour is set.
				if (poiType == null) {
					Log.v(TAG, "Type de poi('" + poiTypeInt + "') inconnue pour cette version de l'application !");
				} else {
					switch (poiType) {
						case AUTOLIB:
							holder.textViewStands.setTextColor(mColorAutolibStands);
							holder.textViewTransports.setTextColor(mColorAutolibTransports);
							break;
						case VELIB:
							holder.textViewStands.setTextColor(mColorVelibStands);
							holder.textViewTransports.setTextColor(mColorVelibTransports);
							break;
						default:
							break;
					}
				}
			} else {
				holder.viewSwitcher.setDisplayedChild(0);
			}
		}
		
		return convertView;
	}

	private class PoiViewHolder {
		private TextView textViewName;
		private TextView textViewTransports, textViewStands;
		private ImageView imageViewGroup, imageViewTransports, imageViewStands;
		private ViewSwitcher viewSwitcher;
	}
	private Context getContext() {
		return mContextReference.get();
	}
}

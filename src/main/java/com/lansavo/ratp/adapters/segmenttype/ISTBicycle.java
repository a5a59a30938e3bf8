/*
 * Creates and fills the itinerary row for a bicycle segment on behalf of ItineraryAdapter. getView
 * looks up the sub-views of the layout named by getViewId into a ViewHolderBicycleSegment, and
 * setData later binds a SegmentDataBicycle into that holder. The expanded or collapsed state of
 * the station guidance list lives in the data object, not the view. A recycled row therefore opens
 * or closes according to the segment it now shows, and a tap flips that state and notifies the
 * adapter.
 */
package com.lansavo.ratp.adapters.segmenttype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.adapters.ItineraryAdapter;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.ISegmentData;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.SegmentDataBicycle;

public class ISTBicycle implements ISegmentType {

	@Override
	public int getViewId() {
		return R.layout.item_bicycle_segment;
	}

	@Override
	public ItineraryAdapter.ViewHolder getView(Context ctx, ItineraryAdapter adapter, View convertView) {
		// A new holder is built on each call; the casts assume the inflated layout holds these ids
		// with these widget types.
		ItineraryAdapter.ViewHolderBicycleSegment viewHolderBicycle = new ItineraryAdapter.ViewHolderBicycleSegment();

		viewHolderBicycle.tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
		viewHolderBicycle.tvStart = (TextView) convertView.findViewById(R.id.tvStart);
		viewHolderBicycle.tvEndTime = (TextView) convertView.findViewById(R.id.tvEndTime);
		viewHolderBicycle.tvEnd = (TextView) convertView.findViewById(R.id.tvEnd);
		viewHolderBicycle.tvDuration = (TextView) convertView.findViewById(R.id.tvDuration);
		viewHolderBicycle.availableVelibs = (TextView) convertView.findViewById(R.id.availableVelibs);
		viewHolderBicycle.availableStands = (TextView) convertView.findViewById(R.id.availableStands);
		viewHolderBicycle.guidance = (LinearLayout) convertView.findViewById(R.id.guidance);
		viewHolderBicycle.velibPicto = (ImageView) convertView.findViewById(R.id.ivVelib);
		viewHolderBicycle.itineraryPicto = (ImageView) convertView.findViewById(R.id.bicycle_itinerary_icon);

		return viewHolderBicycle;
	}

	@Override
	public void setData(Context ctx, ItineraryAdapter.ViewHolder holder, ISegmentData data, final ItineraryAdapter adapter, int position) {
		// The casts rely on the adapter pairing this segment type with a bicycle holder and
		// bicycle data; any other pairing throws ClassCastException.
		final ItineraryAdapter.ViewHolderBicycleSegment viewHolderBicycle = (ItineraryAdapter.ViewHolderBicycleSegment) holder;
		final SegmentDataBicycle bicycleData = (SegmentDataBicycle) data;

		CharSequence stationsNames[] = bicycleData.getStationNames();
		// Clearing first keeps a recycled row from stacking the previous segment's stations under
		// the new ones. With three names, three step rows are inflated and added in array order;
		// with null names the guidance stays empty.
		viewHolderBicycle.guidance.removeAllViews();

		if (stationsNames != null) {
			for (CharSequence stationName : stationsNames) {
				View view = LayoutInflater.from(ctx).inflate(R.layout.item_itinerary_velib_step, null);
				TextView tv = (TextView) view.findViewById(R.id.stationName);
				tv.setText(stationName);
				viewHolderBicycle.guidance.addView(view);
			}
		}

		viewHolderBicycle.tvStartTime.setText(bicycleData.getStartTime());
		viewHolderBicycle.tvEndTime.setText(bicycleData.getEndTime());
		viewHolderBicycle.tvStart.setText(bicycleData.getStartName());
		viewHolderBicycle.tvEnd.setText(bicycleData.getEndName());
		viewHolderBicycle.tvDuration.setText(bicycleData.getDuration());

		// One listener is shared by four views, so tapping any of them toggles the same segment;
		// rebinding a row replaces the listener left by the previous segment.
		View.OnClickListener onClickSwitchGuidance = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The captured bicycleData is the segment bound when the listener was set, so the
				// toggle changes only that segment's stored state.
				bicycleData.toggle();
				viewHolderBicycle.guidance.setVisibility(bicycleData.isExpanded() ? View.VISIBLE : View.GONE);

				// on notifie que le module doit reclaculer sa hauteur
				adapter.switchGuidanceState();
			}
		};
		viewHolderBicycle.tvDuration.setOnClickListener(onClickSwitchGuidance);
		viewHolderBicycle.velibPicto.setOnClickListener(onClickSwitchGuidance);
		viewHolderBicycle.guidance.setOnClickListener(onClickSwitchGuidance);
		viewHolderBicycle.itineraryPicto.setOnClickListener(onClickSwitchGuidance);

		// Only null hides the count; an empty string still leaves the view visible with no text.
		String availableVelibs = bicycleData.getAvailableVelibs();

		if (availableVelibs == null) {
			viewHolderBicycle.availableVelibs.setVisibility(View.GONE);
		} else {
			viewHolderBicycle.availableVelibs.setVisibility(View.VISIBLE);
			viewHolderBicycle.availableVelibs.setText(availableVelibs);
		}

		String avalaibleStands = bicycleData.getAvailableStands();

		if (avalaibleStands == null) {
			viewHolderBicycle.availableStands.setVisibility(View.GONE);
		} else {
			viewHolderBicycle.availableStands.setVisibility(View.VISIBLE);
			viewHolderBicycle.availableStands.setText(avalaibleStands);
		}

		// Applying the stored state on every bind makes a recycled row match its current segment
		// rather than the one it showed before.
		viewHolderBicycle.guidance.setVisibility(bicycleData.isExpanded() ? View.VISIBLE :  View.GONE);
	}
}

/*
 * Creates and fills the itinerary row for a carpooling segment on behalf of ItineraryAdapter.
 * getView looks up the sub-views into a ViewHolderKlaxitSegment and also loads the star and arrow
 * drawables into fields of this object. setData binds a SegmentDataCarpooling: times, line
 * pictograms, walk connectors, addresses, driver name, star rating, duration, distance and a
 * collapsible info panel. showDriverRating and showKlaxitInfo read those drawable fields, so
 * getView must have run on this instance before setData. The panel's expanded state is stored in
 * the data object, so a recycled row reflects the segment it now shows.
 */
package com.lansavo.ratp.adapters.segmenttype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.adapters.ItineraryAdapter;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.ISegmentData;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.SegmentDataCarpooling;

public class ISTCarpooling implements ISegmentType {

	/**
	 * Number of stars drawn for every rated driver; ratings are shown against this scale.
	 */
	private static final int KLAXIT_RATING_MAX = 5;

	/**
	 * Shared by every holder this instance fills, and replaced with fresh drawables from the given
	 * context on each getView call.
	 */
	private Drawable fullStar;
	private Drawable emptyStar;
	private Drawable openArrow;
	private Drawable closeArrow;

	@Override
	public int getViewId() {
		return R.layout.item_klaxit_segment;
	}

	@Override
	public ItineraryAdapter.ViewHolder getView(Context ctx, ItineraryAdapter adapter, View convertView) {
		ItineraryAdapter.ViewHolderKlaxitSegment viewHolderKlaxit = new ItineraryAdapter.ViewHolderKlaxitSegment();

		viewHolderKlaxit.startTime = (TextView) convertView.findViewById(R.id.startTime);
		viewHolderKlaxit.endTime = (TextView) convertView.findViewById(R.id.endTime);
		viewHolderKlaxit.lineIcons = (LinearLayout) convertView.findViewById(R.id.lineIcons);

		viewHolderKlaxit.ivGroup = (ImageView) convertView.findViewById(R.id.ivGroup);
		viewHolderKlaxit.ivLine = (ImageView) convertView.findViewById(R.id.ivLine);

		viewHolderKlaxit.lineStartWalk = convertView.findViewById(R.id.lineStartWalk);
		viewHolderKlaxit.lineEndWalk = convertView.findViewById(R.id.lineEndWalk);
		viewHolderKlaxit.startAddress = (TextView) convertView.findViewById(R.id.startAddress);
		viewHolderKlaxit.startPostalCodeCity = (TextView) convertView.findViewById(R.id.startPostalCodeCity);
		viewHolderKlaxit.driverName = (TextView) convertView.findViewById(R.id.driverName);
		viewHolderKlaxit.driverRating = (LinearLayout) convertView.findViewById(R.id.driverRating);
		viewHolderKlaxit.duration = (TextView) convertView.findViewById(R.id.duration);
		viewHolderKlaxit.distancenArea = (LinearLayout) convertView.findViewById(R.id.distanceArea);
		viewHolderKlaxit.distance = (TextView) convertView.findViewById(R.id.distance);

		viewHolderKlaxit.klaxitExpandArea = (LinearLayout) convertView.findViewById(R.id.klaxitExpandArea);
		viewHolderKlaxit.klaxitExpand = (ImageView) convertView.findViewById(R.id.klaxitExpand);
		viewHolderKlaxit.klaxitInfo = (TextView) convertView.findViewById(R.id.klaxitInfo);

		viewHolderKlaxit.endAddress = (TextView) convertView.findViewById(R.id.endAddress);
		viewHolderKlaxit.endPostalCodeCity = (TextView) convertView.findViewById(R.id.endPostalCodeCity);

		// Loaded with the context's theme so any theme attributes in the drawables resolve for the
		// current screen.
		fullStar = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.ic_klaxit_star_full, ctx.getTheme());
		emptyStar = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.ic_klaxit_star_empty, ctx.getTheme());

		openArrow = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.ic_open_arrow, ctx.getTheme());
		closeArrow = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.ic_close_arrow, ctx.getTheme());

		return viewHolderKlaxit;
	}

	@Override
	public void setData(Context ctx, ItineraryAdapter.ViewHolder holder, final ISegmentData data, ItineraryAdapter adapter, int position) {
		// The casts assume the adapter pairs this type with the matching holder and data classes;
		// otherwise ClassCastException is thrown.
		final ItineraryAdapter.ViewHolderKlaxitSegment viewHolderKlaxit = (ItineraryAdapter.ViewHolderKlaxitSegment) holder;
		final SegmentDataCarpooling klaxitData = (SegmentDataCarpooling) data;

		viewHolderKlaxit.startTime.setText(klaxitData.getStartTime());
		viewHolderKlaxit.endTime.setText(klaxitData.getEndTime());
		viewHolderKlaxit.lineIcons = null;

		viewHolderKlaxit.ivGroup.setImageDrawable(klaxitData.getPictoLineData().getGroupPicto());
		viewHolderKlaxit.ivGroup.setContentDescription(klaxitData.getPictoLineData().getGroupContentDescription());

		viewHolderKlaxit.ivLine.setImageDrawable(klaxitData.getPictoLineData().getLinePicto());
		viewHolderKlaxit.ivLine.setContentDescription(klaxitData.getPictoLineData().getLineContentDescription());

		// INVISIBLE rather than GONE keeps the connectors' space, so the row layout does not shift
		// when a segment has no walk at one end.
		viewHolderKlaxit.lineStartWalk.setVisibility(klaxitData.isLineStartWalkVisible() ? View.VISIBLE : View.INVISIBLE);
		viewHolderKlaxit.lineEndWalk.setVisibility(klaxitData.isLineEndWalkVisible() ? View.VISIBLE : View.INVISIBLE);

		viewHolderKlaxit.startAddress.setText(klaxitData.getStartAddress());
		viewHolderKlaxit.startPostalCodeCity.setText(klaxitData.getStartPostalCodeCity());

		String driverName = klaxitData.getDriverName();

		// A null or empty name is replaced by a localized placeholder so the field never shows
		// blank or stale text.
		if (TextUtils.isEmpty(driverName)) {
			driverName = ctx.getString(R.string.klaxit_driver_unknown);
		}
		viewHolderKlaxit.driverName.setText(driverName);

		showDriverRating(ctx, viewHolderKlaxit, klaxitData.getDriverRating());

		String duration = klaxitData.getDuration();

		// A dash stands in for a missing duration.
		if (TextUtils.isEmpty(duration)) {
			duration = "-";
		}
		viewHolderKlaxit.duration.setText(duration);

		String distance = klaxitData.getDistance();

		// The distance block is hidden with INVISIBLE, keeping its space, when there is no
		// distance text.
		if (TextUtils.isEmpty(distance)) {
			viewHolderKlaxit.distancenArea.setVisibility(View.INVISIBLE);
		} else {
			viewHolderKlaxit.distancenArea.setVisibility(View.VISIBLE);
			viewHolderKlaxit.distance.setText(distance);
		}

		// The listener flips the flag stored in this bind's data and redraws the panel and arrow
		// at once; a later bind of the row replaces it.
		viewHolderKlaxit.klaxitExpandArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				klaxitData.toggleExpand();
				showKlaxitInfo(viewHolderKlaxit, klaxitData.isExpanded());
			}
		});

		// Applies the stored state on every bind so a recycled row does not keep the previous
		// segment's panel state.
		showKlaxitInfo(viewHolderKlaxit, klaxitData.isExpanded());

		viewHolderKlaxit.endAddress.setText(klaxitData.getEndAddress());
		viewHolderKlaxit.endPostalCodeCity.setText(klaxitData.getEndPostalCodeCity());
	}

	private void showDriverRating(Context context, ItineraryAdapter.ViewHolderKlaxitSegment viewHolderKlaxit, Integer rating) {
		// Clearing first keeps rebinding from adding a second set of stars.
		viewHolderKlaxit.driverRating.removeAllViews();

		// Null or negative ratings hide the block. For rating 3 the loop draws full stars for i =
		// 0, 1, 2 and empty ones for 3 and 4; rating 0 draws five empty stars, and 7 draws five
		// full ones.
		boolean hasDriverRating = rating != null && (rating >= 0);

		if (hasDriverRating) {
			for (int i = 0; i < KLAXIT_RATING_MAX; i++) {
				ImageView iv = new ImageView(context);
				iv.setImageDrawable((rating > i) ? fullStar : emptyStar);
				viewHolderKlaxit.driverRating.addView(iv);
			}
		}

		viewHolderKlaxit.driverRating.setVisibility(hasDriverRating ? View.VISIBLE : View.GONE);
	}

	private void showKlaxitInfo(ItineraryAdapter.ViewHolderKlaxitSegment viewHolderKlaxit, boolean isExpand) {
		// The arrow shows the next action: the close arrow while the info is open, the open arrow
		// while it is hidden.
		if (isExpand) {
			viewHolderKlaxit.klaxitInfo.setVisibility(View.VISIBLE);
			viewHolderKlaxit.klaxitExpand.setImageDrawable(closeArrow);
		} else {
			viewHolderKlaxit.klaxitInfo.setVisibility(View.GONE);
			viewHolderKlaxit.klaxitExpand.setImageDrawable(openArrow);

		}
	}
}

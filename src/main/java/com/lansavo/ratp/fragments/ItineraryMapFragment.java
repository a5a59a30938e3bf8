/*
 * Places non-draggable icon markers for itinerary points on a Google map. Markers added while
 * getMap() returns null are kept in a list, and that list is flushed onto the map once onMapReady
 * receives a non-null map.
 */
package com.lansavo.ratp.fragments;

import android.app.Activity;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpMapFragment;
import com.lansavo.ratp.bo.RIGeoPoint;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Map fragment showing the different steps of an itinerary.
 * Markers added before the map is available are kept aside.
 */
public class ItineraryMapFragment extends RatpMapFragment {
    
	/**
	 * Holds markers built while no map was available. onMapReady empties it after adding them, so
	 * each buffered marker is placed once.
	 */
	private final ArrayList<MarkerOptions> mMarkers = new ArrayList<MarkerOptions>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		super.onMapReady(googleMap);
		if (googleMap != null) {
			for (MarkerOptions markerOptions : mMarkers) {
				googleMap.addMarker(markerOptions);
			}
			// Clearing stops a later onMapReady call from adding the same markers a second time.
			mMarkers.clear();
		}
	}

	public void addMarker(final RIGeoPoint geopoint, int markerIcon) {
		final LatLng position = new LatLng(geopoint.getLatitude(), geopoint.getLongitude());
		final MarkerOptions markerOptions = new MarkerOptions() //
				.position(position) //
				.draggable(false) //
				.icon(BitmapDescriptorFactory.fromResource(markerIcon));
		
		// A null name leaves the marker without a title.
		if (geopoint.getName() != null) {
			markerOptions.title(geopoint.getName());
		}
		
		// The parent holds the map from onMapReady until onDestroy.
		final GoogleMap map = getMap();
		// Adding directly when the map exists skips the buffer, so markers added before and after
		// the map is ready end up on the map the same way.
		if (map != null) {
			map.addMarker(markerOptions);
		} else {
			mMarkers.add(markerOptions);
		}
	}


}

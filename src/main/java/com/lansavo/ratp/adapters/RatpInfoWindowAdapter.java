/*
 * Map info window adapter that returns null from both methods, so the map falls back to its
 * default info window for every marker.
 */
package com.lansavo.ratp.adapters;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

public class RatpInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

  private final HashMap<Marker, String> mItems;

  public RatpInfoWindowAdapter(HashMap<Marker, String> items){
    mItems = items;
  }

  @Override
  public View getInfoWindow(Marker marker) {

    if(mItems != null){
    }

    return null;
  }

  @Override
  public View getInfoContents(Marker marker) {
    return null;
  }
}

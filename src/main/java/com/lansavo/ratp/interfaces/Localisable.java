/*
 * Declares a Parcelable item with a name, a LatLng position, and ids for itself, its line and its
 * direction.
 */
package com.lansavo.ratp.interfaces;

import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public interface Localisable extends Parcelable {
	public String getName();
	public com.google.android.gms.maps.model.LatLng getLocation();
	public int getDirectionId();
	public int getLineId();
	public int getId();
}

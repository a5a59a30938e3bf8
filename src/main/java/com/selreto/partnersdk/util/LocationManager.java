/*
 * Keeps one current location, seeded from SharedPreferences or a fixed default, and shares it with
 * registered listeners. While listeners exist and automatic mode is on, every enabled system
 * provider feeds fixes through the inner listener into setLocation. setLocation saves the
 * coordinates and notifies listeners only when the point moved at least 200 meters. Unregistering
 * the last listener removes those updates. getDistance measures from whatever location is current,
 * so it works before any fix arrives.
 */
package com.selreto.partnersdk.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

public class LocationManager {
	
	/**
	 * Threshold in meters, the unit Location.distanceTo returns; a move of exactly 200 m counts as
	 * significant.
	 */
	private static final float SIGNIFICANT_CHANGE_DISTANCE = 200f;
	private static final double DEFAULT_LATITUDE = 48.86; // Paris
	private static final double DEFAULT_LONGITUDE = 2.35;
	private static final String PREF_LATITUDE = "location.latitude";
	private static final String PREF_LONGITUDE = "location.longitude";

	private Context context;
	private android.location.LocationManager systemLocationManager;
	private SharedPreferences sharedPreferences;
	private boolean automaticLocationEnabled;
	private AutomaticLocationListener automaticLocationListener;
	/**
	 * Filled by the constructor so getLocation and getDistance have a point before any fix
	 * arrives.
	 */
	private Location location;
	private Set<Listener> listeners;

	public LocationManager(Context context,
			android.location.LocationManager systemLocationManager,
			SharedPreferences sharedPreferences) {
		this.context = context;
		this.systemLocationManager = systemLocationManager;
		this.sharedPreferences = sharedPreferences;
		this.listeners = new HashSet<>();
		this.automaticLocationEnabled = true;
		this.automaticLocationListener = new AutomaticLocationListener();
		this.location = new Location(android.location.LocationManager.GPS_PROVIDER);
		// Coordinates are stored as floats, so a saved latitude comes back rounded to float
		// precision (about seven significant digits), and the defaults pass through the same cast.
		this.location.setLatitude(this.sharedPreferences.getFloat(PREF_LATITUDE, (float)DEFAULT_LATITUDE));
		this.location.setLongitude(this.sharedPreferences.getFloat(PREF_LONGITUDE, (float)DEFAULT_LONGITUDE));
	}
	
	public void registerListener(Listener listener) {
		listeners.add(listener);
		if (automaticLocationEnabled && listeners.size() > 0) {
			startAutomaticLocation();
		}
	}
	
	public void unregisterListener(Listener listener) {
		listeners.remove(listener);
		// Updates stop only once the set is empty; removing an unknown listener from an already
		// empty set also reaches this call.
		if (listeners.size() == 0) {
			stopAutomaticLocation();
		}
	}

	private void notifyListeners() {
		for (Listener listener : listeners) {
			listener.onLocationChanged();
		}
	}
	
	/**
	 * Only consulted when a listener is registered.
	 */
	public void setAutomaticLocationEnabled(boolean enabled) {
		automaticLocationEnabled = enabled;
	}

	public boolean isAutomaticLocationEnabled() {
		return automaticLocationEnabled;
	}
	
	public Location getLocation() {
		return location;
	}
	
	public void setLocation(Location location) {
		Location previousLocation = this.location;
		this.location = location;

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(PREF_LATITUDE, (float)this.location.getLatitude());
		editor.putFloat(PREF_LONGITUDE, (float)this.location.getLongitude());
		editor.apply();

		// The comparison is against the previous fix, not the last one that triggered a
		// notification: three moves of 150 m each replace the location every time but notify no
		// one.
		if (isSignificantChange(previousLocation, location)) {
			notifyListeners();
		}
	}
	
	private void startAutomaticLocation() {
		boolean fineLocationGranted = (ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
		boolean coarseLocationGranted = (ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
		// Without either permission no updates are requested, and the stored or default location
		// stays in use.
		if (fineLocationGranted || coarseLocationGranted) {
			for (String provider : systemLocationManager.getProviders(true)) {
				// Zero minimum time and distance ask for every fix; the filtering happens later in
				// setLocation.
				systemLocationManager.requestLocationUpdates(provider, 0, 0, automaticLocationListener);
			}
		}
	}
	
	private void stopAutomaticLocation() {
		boolean fineLocationGranted = (ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
		boolean coarseLocationGranted = (ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
		if (fineLocationGranted || coarseLocationGranted) {
			systemLocationManager.removeUpdates(automaticLocationListener);
		}
	}
	
	/**
	 * Check if this change is significant for notifying listeners.
	 * 
	 * @return true if this change is significant.
	 */
	public boolean isSignificantChange(Location oldLocation,
			Location newLocation) {
		return (oldLocation.distanceTo(newLocation) >= SIGNIFICANT_CHANGE_DISTANCE);
	}

	/**
	 * Result in meters from the current location, read from the output array that
	 * Location.distanceBetween fills.
	 */
	public float getDistance(double latitude, double longitude) {
		Location location = getLocation();
		float[] distance = new float[1];
		Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, distance);
		return distance[0];
	}

	public interface Listener {
		void onLocationChanged();
	}
	
	/**
	 * Only location fixes matter here; status and provider changes are ignored.
	 */
	private class AutomaticLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {
			setLocation(location);
		}

		@Override
		public void onStatusChanged(String provider, int status,
				Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	}
}

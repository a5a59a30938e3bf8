/*
 * Holds the device location and keeps its coordinates in SharedPreferences across launches.
 * Registering a listener while automatic mode is on requests updates from every enabled provider;
 * removing the last listener stops them. Each fix goes through AutomaticLocationListener into
 * setLocation, which stores it and notifies listeners only when it moved at least 200 m from the
 * previous value.
 */
package com.selreto.partnersdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocationManager {

    /**
     * Meters, since distanceTo returns meters.
     */
    private static final float SIGNIFICANT_CHANGE_DISTANCE = 200f;

    private static final String PREF_LATITUDE = "location.latitude";
    private static final String PREF_LONGITUDE = "location.longitude";

    /**
     * Used only when no coordinate is stored yet; coordinates are stored as floats, so reloaded
     * values keep float precision only.
     */
    private static final double DEFAULT_LATITUDE = 48.860000;
    private static final double DEFAULT_LONGITUDE = 2.350000;

    private android.location.LocationManager systemLocationManager;
    private SharedPreferences sharedPreferences;

    /**
     * A set, so registering the same listener twice keeps one entry and a single unregister
     * removes it.
     */
    private Set<Listener> listeners;

    private Location location;
    private boolean automaticLocationEnabled;
    private AutomaticLocationListener automaticLocationListener;

    public LocationManager(android.location.LocationManager systemLocationManager, SharedPreferences sharedPreferences) {
        this.systemLocationManager = systemLocationManager;
        this.sharedPreferences = sharedPreferences;

        listeners = new HashSet<Listener>();
        automaticLocationEnabled = true;
        automaticLocationListener = new AutomaticLocationListener();

        // Until the first fix arrives, getLocation returns the stored or default coordinates under
        // the GPS provider name.
        location = new Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(this.sharedPreferences.getFloat(PREF_LATITUDE, (float) DEFAULT_LATITUDE));
        location.setLongitude(this.sharedPreferences.getFloat(PREF_LONGITUDE, (float) DEFAULT_LONGITUDE));
    }

    public void registerListener(Listener l) {
        listeners.add(l);
        // The size test always holds after an add, so every register call while enabled requests
        // updates again.
        if (automaticLocationEnabled && listeners.size() > 0) {
            startAutomaticLocation();
        }
    }

    public void unregisterListener(Listener l) {
        listeners.remove(l);
        // Updates stop only once no listener is left, whatever the automatic flag says.
        if (listeners.size() == 0) {
            stopAutomaticLocation();
        }
    }

    private void notifyListeners() {
        for (Listener l : listeners) {
            l.onLocationChanged();
        }
    }

    /**
     * Only changes what later register calls do; running updates are not started or stopped here.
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

    public void setLocation(Location newLocation) {
        // The old value is kept for the distance check; the new one is saved whatever the
        // distance, so small moves are still persisted.
        Location previousLocation = location;
        location = newLocation;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(PREF_LATITUDE, (float) location.getLatitude());
        editor.putFloat(PREF_LONGITUDE, (float) location.getLongitude());
        editor.apply();

        // Compared with the immediately previous fix: five steps of 150 m each are saved but
        // notify nobody, even though they add up to 750 m.
        if (isSignificantChange(previousLocation, newLocation)) {
            notifyListeners();
        }
    }

    private void startAutomaticLocation() {
        // Only providers enabled right now are used; a provider enabled later is picked up at the
        // next start. Zero time and distance mean every update is delivered.
        List<String> providers = systemLocationManager.getProviders(true);
        for (String provider : providers) {
            systemLocationManager.requestLocationUpdates(provider, 0, 0, automaticLocationListener);
        }
    }

    private void stopAutomaticLocation() {
        // One listener serves every provider, so a single call stops them all.
        systemLocationManager.removeUpdates(automaticLocationListener);
    }

    public boolean isSignificantChange(Location previousLocation, Location newLocation) {
        return previousLocation.distanceTo(newLocation) >= SIGNIFICANT_CHANGE_DISTANCE;
    }

    /**
     * Feeds each fix into setLocation; status and provider-enable callbacks are ignored.
     */
    private class AutomaticLocationListener implements android.location.LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            setLocation(location);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    }

    /**
     * Distance in meters from the current location, stored or live, to the given point, read from
     * the first slot distanceBetween fills.
     */
    public float getDistance(double distLatitude, double distLongitude) {
        Location loc = getLocation();
        float[] result = new float[1];
        Location.distanceBetween(loc.getLatitude(), loc.getLongitude(), distLatitude, distLongitude, result);
        return result[0];
    }

    public void checkGpsProviderEnabled(final Context context) {
        // Checks GPS only; the dialog sends the user to the system location settings. AlertDialog
        // needs an Activity context here.
        if (!systemLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.selreto_manager_location_check_gps_title);
            builder.setMessage(R.string.selreto_manager_location_check_gps_message);
            builder.setPositiveButton(R.string.selreto_manager_location_check_gps_button_positive,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(myIntent);
                        }
                    });

            builder.setNeutralButton(R.string.selreto_dialog_cancel, null);
            builder.show();
        }
    }

    /**
     * Carries no data; implementations read getLocation for the new value.
     */
    public interface Listener {

        public void onLocationChanged();
    }
}

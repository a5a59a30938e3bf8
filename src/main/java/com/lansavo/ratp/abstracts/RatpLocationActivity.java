package com.lansavo.ratp.abstracts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.lansavo.ratp.views.map.GoogleMapView;

import fr.bramero.mobile.permission.PermissionManager;

/**
 * A screen that follows the user's position: while it is started and the location permission is granted, it listens
 * to the GPS and network providers, keeps the last position (getLastLocation) and hands each new one to
 * onLocationChanged. onConnected is called once the updates run; onConnectionFailed when none can.
 * managePermissionsAndActivateLocation asks for the permission, then for the GPS in the system settings when it is
 * off; once both are on, geolocJustActivated is set (the next position recentres the screen) and the listener hears
 * it.
 */
public abstract class RatpLocationActivity extends RatpActivity implements LocationListener {

    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 10;

    private static final int REQUEST_GPS_SETTINGS = 4242;

    /** Heard once the permission is granted and the GPS on. */
    public interface GPSActivatedListener {
        void onGPSActivated();
    }

    /** Set when the location was just turned on: the next position recentres the screen. */
    protected boolean geolocJustActivated;

    private GPSActivatedListener mGpsActivatedListener;

    private LocationManager mLocationManager;
    private Location mLastLocation;
    private boolean mUpdating;

    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mLastLocation = location;
            RatpLocationActivity.this.onLocationChanged(location);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        requestLocation();
    }

    @Override
    protected void onStop() {
        stopUpdates();
        super.onStop();
    }

    /** Starts the location updates, when the permission is granted and they are not running yet. */
    public void requestLocation() {
        if (mUpdating || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (mLocationManager.isProviderEnabled(provider)) {
                mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, mListener);
                Location last = mLocationManager.getLastKnownLocation(provider);
                if (last != null && (mLastLocation == null || last.getTime() > mLastLocation.getTime())) {
                    mLastLocation = last;
                }
                mUpdating = true;
            }
        }
        if (mUpdating) {
            onConnected(null);
        } else {
            onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }

    /** Starts the location updates (see requestLocation). */
    public void startUpdates() {
        requestLocation();
    }

    /** Stops the location updates; onConnected is heard again when they start. */
    public void stopUpdates() {
        if (mUpdating) {
            mLocationManager.removeUpdates(mListener);
            mUpdating = false;
        }
    }

    /** Whether the location updates run. */
    public boolean isConnected() {
        return mUpdating;
    }

    /** Whether the user was asked for the location permission already. */
    public boolean didManagePermissions() {
        return PermissionManager.alreadyAsked(this, PermissionManager.LOCATION_PERMISSION_REQUEST_CODE);
    }

    /** Whether the GPS is on. */
    public boolean isLocationActivated() {
        return fr.bramero.mobile.location.LocationManager.getInstance().isGpsActive(this);
    }

    public void managePermissionsAndActivateLocation() {
        managePermissionsAndActivateLocation(null);
    }

    public void managePermissionsAndActivateLocation(final GPSActivatedListener listener) {
        if (!PermissionManager.getInstance().isLocationAuthorized(this)) {
            PermissionManager.getInstance().checkLocationPermission(this, new PermissionManager.IPermissionState() {
                @Override
                public void onPermissionGranted() {
                    activateGps(listener);
                }

                @Override
                public void onPermissionDenied() {
                }
            });
        } else {
            activateGps(listener);
        }
    }

    private void activateGps(GPSActivatedListener listener) {
        if (fr.bramero.mobile.location.LocationManager.getInstance().isGpsActive(this)) {
            onGpsActivated(listener);
        } else {
            mGpsActivatedListener = listener;
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GPS_SETTINGS);
        }
    }

    private void onGpsActivated(GPSActivatedListener listener) {
        geolocJustActivated = true;
        requestLocation();
        if (listener != null) {
            listener.onGPSActivated();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GPS_SETTINGS) {
            GPSActivatedListener listener = mGpsActivatedListener;
            mGpsActivatedListener = null;
            if (fr.bramero.mobile.location.LocationManager.getInstance().isGpsActive(this)) {
                onGpsActivated(listener);
            }
        }
    }

    /**
     * Whether the position can be followed (permission granted and GPS on); the location button shows it (selected
     * when a position is known too).
     */
    public boolean checkGPS(FloatingActionButton locationButton, Location location, GoogleMapView mapView) {
        boolean active = PermissionManager.getInstance().isLocationAuthorized(this)
                && fr.bramero.mobile.location.LocationManager.getInstance().isGpsActive(this);
        if (locationButton != null) {
            locationButton.setSelected(active && location != null);
        }
        return active;
    }

    /** The last position known, or null. */
    public Location getLastLocation() {
        return mLastLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    public void onConnected(Bundle connectionHint) {
    }

    public void onConnectionFailed(ConnectionResult result) {
    }
}

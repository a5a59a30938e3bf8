package com.lansavo.ratp.abstracts;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;

/**
 * A screen that follows the user's position: while it is started and the location permission is granted, it listens
 * to the GPS and network providers, keeps the last position (getLastLocation) and hands each new one to
 * onLocationChanged. onConnected is called once the updates run; onConnectionFailed when none can.
 */
public abstract class RatpLocationActivity extends RatpActivity implements LocationListener {

    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 10;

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
        if (mUpdating) {
            mLocationManager.removeUpdates(mListener);
            mUpdating = false;
        }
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

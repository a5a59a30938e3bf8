/*
 * Provides one lazily created LocationManager instance whose only check reports whether the device
 * can get a location from either the GPS or the network provider.
 */
package fr.bramero.mobile.location;

import android.content.Context;

public class LocationManager {

    /**************************************************************************
     * Instance
     */

    private static LocationManager sInstance;


    /**************************************************************************
     * Constructor
     */

    private LocationManager() {
        // do nothing
    }


    /**************************************************************************
     * Public methods
     */

    public static LocationManager getInstance() {
        // The first call creates the instance, and later calls return that same object, since the
        // constructor is private.
        if (sInstance == null) {
            sInstance = new LocationManager();
        }
        return sInstance;
    }

    public boolean isGpsActive(Context context) {
        android.location.LocationManager mgr = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGps = mgr.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean isNetwork = mgr.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        // True when either provider is enabled, so a device with GPS off but network location on
        // still returns true.
        return isGps || isNetwork;
    }

}

package fr.bramero.mobile.location;

import com.google.android.gms.maps.model.LatLng;

/**
 * A class that helps accessing faster data location
 */
public class RATPLocation {

    // Center of Paris region
    public static final LatLng PARIS_CENTER = new LatLng(48.8532903, 2.3487514);

}

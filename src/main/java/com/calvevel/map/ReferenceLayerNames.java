package com.calvevel.map;

import com.mapbox.mapboxsdk.location.LocationComponentConstants;

/**
 * Ids of the style layers the older map places its own layers against. Polylines and markers go
 * below the user location layer, as in the newer map (CalvevelLocationComponentHelper).
 */
final class ReferenceLayerNames {

    private ReferenceLayerNames() {
    }

    static String getSearchReferenceLayerId() {
        return LocationComponentConstants.SHADOW_LAYER;
    }
}

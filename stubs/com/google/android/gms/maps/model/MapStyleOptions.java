// Stand-in for Google Maps' MapStyleOptions (play-services-maps is not served): a map style read from a raw resource.
package com.google.android.gms.maps.model;

import android.content.Context;

public final class MapStyleOptions {

    private final int mResourceId;

    private MapStyleOptions(int resourceId) {
        mResourceId = resourceId;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        return new MapStyleOptions(resourceId);
    }
}

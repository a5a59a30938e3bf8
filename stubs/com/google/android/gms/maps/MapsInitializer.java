// Stand-in for Google Maps' MapsInitializer (play-services-maps is not served): nothing to initialise.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}

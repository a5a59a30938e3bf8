// Stand-in for Google Maps' UiSettings (play-services-maps is not served).
package com.google.android.gms.maps;

/**
 * Every setter ignores its argument; the library applies it.
 */
public final class UiSettings {
    public void setMapToolbarEnabled(boolean enabled) { }
    public void setTiltGesturesEnabled(boolean enabled) { }
    public void setMyLocationButtonEnabled(boolean enabled) { }
    public void setIndoorLevelPickerEnabled(boolean enabled) { }
    public void setZoomControlsEnabled(boolean enabled) { }
    public void setRotateGesturesEnabled(boolean enabled) { }
    public void setCompassEnabled(boolean enabled) { }
    public void setAllGesturesEnabled(boolean enabled) { }
}

// Stand-in for Google Maps' Marker (play-services-maps is not served): a marker on a map that draws nothing.
package com.google.android.gms.maps.model;

public final class Marker {

    private static int sNextId;

    private final String mId;
    private LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;
    private BitmapDescriptor mIcon;
    private boolean mInfoWindowShown;
    private boolean mRemoved;
    private boolean mVisible = true;

    public Marker(MarkerOptions options) {
        synchronized (Marker.class) {
            mId = "m" + (sNextId++);
        }
        mPosition = options.position;
        mTitle = options.title;
        mSnippet = options.snippet;
        mIcon = options.icon;
    }

    public String getId() { return mId; }
    public LatLng getPosition() { return mPosition; }
    public void setPosition(LatLng position) { mPosition = position; }
    public String getTitle() { return mTitle; }
    public String getSnippet() { return mSnippet; }
    public void setIcon(BitmapDescriptor icon) { mIcon = icon; }
    public void showInfoWindow() { mInfoWindowShown = true; }
    public void hideInfoWindow() { mInfoWindowShown = false; }
    public boolean isInfoWindowShown() { return mInfoWindowShown; }
    /**
     * Only sets a flag; the marker stays in GoogleMap's list, whereas the library takes it off the
     * map.
     */
    public void remove() { mRemoved = true; }
    public void setVisible(boolean visible) { mVisible = visible; }
    public boolean isVisible() { return mVisible; }
}

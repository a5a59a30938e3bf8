// Stand-in for Google Maps' MarkerOptions (play-services-maps is not served): what a marker is made with; a parcel
// keeps its position, title and snippet (the icon stays in the process).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MarkerOptions implements Parcelable {

    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;

    public MarkerOptions() { }

    private MarkerOptions(Parcel in) {
        if (in.readInt() == 1) position = new LatLng(in.readDouble(), in.readDouble());
        title = in.readString();
        snippet = in.readString();
    }

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    /**
     * anchor, draggable and zIndex ignore their arguments here and return the options unchanged;
     * Google Maps' MarkerOptions keeps each value and uses it when the marker is drawn.
     */
    public MarkerOptions anchor(float u, float v) { return this; }
    public MarkerOptions draggable(boolean draggable) { return this; }
    public MarkerOptions zIndex(float zIndex) { return this; }
    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position == null ? 0 : 1);
        if (position != null) { dest.writeDouble(position.latitude); dest.writeDouble(position.longitude); }
        dest.writeString(title);
        dest.writeString(snippet);
    }

    public static final Creator<MarkerOptions> CREATOR = new Creator<MarkerOptions>() {
        @Override public MarkerOptions createFromParcel(Parcel in) { return new MarkerOptions(in); }
        @Override public MarkerOptions[] newArray(int size) { return new MarkerOptions[size]; }
    };
}

/*
 * Holds the marker settings a builder collects and turns them into a MarkerSymbol. Title, snippet
 * and the converted position are written straight into the SDK MarkerOptions, while the
 * common-model position, icons, offset, opacity and z-order are kept in fields. createSymbol
 * passes on only the options, the z-order and the two bitmaps. Every field goes through Parcel, in
 * one fixed order, for the round trip.
 */
package com.calvevel.map;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.calvevel.common.model.LatLng;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.Objects;

/**
 * The marker values a CalvevelMarker.Builder collects: the SDK marker options (position, title,
 * snippet), icons, offset, opacity and z-order. It makes the MarkerSymbol.
 */
final class MarkerProperties implements Parcelable {

    /**
     * Android needs this static CREATOR to rebuild the object; it goes through the private Parcel
     * constructor.
     */
    public static final Creator<MarkerProperties> CREATOR = new Creator<MarkerProperties>() {
        @Override
        public MarkerProperties createFromParcel(Parcel in) {
            return new MarkerProperties(in);
        }

        @Override
        public MarkerProperties[] newArray(int size) {
            return new MarkerProperties[size];
        }
    };

    final MarkerOptions markerOptions;
    @Nullable
    LatLng position;
    @Nullable
    Bitmap icon;
    @Nullable
    Bitmap selectedIcon;
    float offsetX = 0f;
    float offsetY = 0f;
    @FloatRange(from = 0.0f, to = 1.0f)
    float opacity = 1.0f;
    /**
     * Stays -1 unless setZOrder is called, and is handed unchanged to MarkerSymbolOptions.
     */
    int zOrder = -1;

    MarkerProperties() {
        markerOptions = new MarkerOptions();
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    private MarkerProperties(Parcel in) {
        // Options, position, three floats, the int and then both bitmaps: changing this order
        // without changing writeToParcel to match breaks every read.
        markerOptions = in.readParcelable(MarkerOptions.class.getClassLoader());
        position = in.readParcelable(LatLng.class.getClassLoader());
        offsetX = in.readFloat();
        offsetY = in.readFloat();
        opacity = in.readFloat();
        zOrder = in.readInt();
        icon = in.readParcelable(Bitmap.class.getClassLoader());
        selectedIcon = in.readParcelable(Bitmap.class.getClassLoader());
    }

    void setIcon(@Nullable Bitmap icon) {
        this.icon = icon;
    }

    void setSelectedIcon(@Nullable Bitmap selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    void setOpacity(@FloatRange(from = 0.0f, to = 1.0f) float opacity) {
        this.opacity = opacity;
    }

    /**
     * Keeps the common-model position and the SDK options in step; getPosition returns null until
     * this is first called.
     */
    void setPosition(LatLng position) {
        this.position = position;
        markerOptions.position(LatLngUtils.toNativeLatLng(position));
    }

    void setSnippet(String snippet) {
        markerOptions.snippet(snippet);
    }

    void setTitle(String title) {
        markerOptions.title(title);
    }

    void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    @Nullable
    LatLng getPosition() {
        return position;
    }

    MarkerSymbol createSymbol(MapboxMap mapboxMap) {
        // The same MarkerOptions object goes into the symbol options, so a later setTitle or
        // setSnippet also changes what that symbol options object holds.
        return new MarkerSymbol(new MarkerSymbolOptions(markerOptions, zOrder, icon, selectedIcon), mapboxMap);
    }

    /**
     * Position and the SDK options only; the icons are compared by the builder.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MarkerProperties that = (MarkerProperties) o;
        // Offset, opacity, z-order and icons play no part, so two properties that differ only in
        // those count as equal.
        return Objects.equals(position, that.position) && markerOptions.equals(that.markerOptions);
    }

    @Override
    public int hashCode() {
        int result = markerOptions.hashCode();
        // Built from the same two fields as equals, so equal objects hash alike; a null position
        // adds 0.
        result = 31 * result + (position != null ? position.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(markerOptions, flags);
        dest.writeParcelable(position, flags);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeFloat(opacity);
        dest.writeInt(zOrder);
        dest.writeParcelable(icon, flags);
        dest.writeParcelable(selectedIcon, flags);
    }
}

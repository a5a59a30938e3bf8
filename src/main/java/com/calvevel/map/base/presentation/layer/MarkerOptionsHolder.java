package com.calvevel.map.base.presentation.layer;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.calvevel.common.model.LatLng;
import com.calvevel.map.base.domain.model.map.MarkerSymbol;
import com.calvevel.map.base.utils.LatLngUtils;

import java.util.Objects;

import org.maplibre.android.annotations.MarkerOptions;
import org.maplibre.android.maps.MapLibreMap;

/**
 * Encapsulate marker options.
 */
@Deprecated
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class MarkerOptionsHolder implements Parcelable {
    /**
     * Parcel creator; it relies on the read order in the Parcel constructor.
     */
    public static final Creator<MarkerOptionsHolder> CREATOR = new Creator<MarkerOptionsHolder>() {
        @Override
        public MarkerOptionsHolder createFromParcel(Parcel in) {
            return new MarkerOptionsHolder(in);
        }

        @Override
        public MarkerOptionsHolder[] newArray(int size) {
            return new MarkerOptionsHolder[size];
        }
    };
    /**
     * Kept in step with mGLMarkerOptions by position(); writing this field directly leaves the two
     * out of step.
     */
    LatLng position;
    @Nullable
    public Bitmap mBitmap;
    @Nullable
    public Bitmap mSelectedBitmap;
    public float mOffsetX = 0f;
    public float mOffsetY = 0f;
    @FloatRange(from = 0.0f, to = 1.0f)
    public float mOpacity = 1.0f;
    /**
     * The z-order of the marker.
     */
    public int mZOrder = -1;
    public MarkerOptions mGLMarkerOptions;

    public MarkerOptionsHolder() {
        mGLMarkerOptions = new MarkerOptions();
    }

    /**
     * The read order must mirror writeToParcel exactly, or every later field is misread.
     */
    protected MarkerOptionsHolder(Parcel in) {
        mGLMarkerOptions = in.readParcelable(MarkerOptions.class.getClassLoader());
        position = in.readParcelable(LatLng.class.getClassLoader());
        mOffsetX = in.readFloat();
        mOffsetY = in.readFloat();
        mOpacity = in.readFloat();
        mZOrder = in.readInt();
        mBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        mSelectedBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Set the Bitmap of the marker.
     *
     * @param pBitmap The Bitmap of the marker, may be null.
     */
    public void bitmap(@Nullable Bitmap pBitmap) {
        mBitmap = pBitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MarkerSymbol displayMarker(MapLibreMap map) {
        return new MarkerSymbol(this, map);
    }

    /**
     * Only position and the GL options count. Bitmaps, offsets, opacity and z-order are ignored.
     */
    public boolean equals(Object pO) {
        if (this == pO) {
            return true;
        }
        if (pO == null || getClass() != pO.getClass()) {
            return false;
        }

        MarkerOptionsHolder that = (MarkerOptionsHolder) pO;

        if (!Objects.equals(position, that.position)) {
            return false;
        }

        return mGLMarkerOptions.equals(that.mGLMarkerOptions);
    }

    public LatLng getPosition() {
        return position;
    }

    public int hashCode() {
        // The result is gl * 31 + position, matching the fields used by equals. For example,
        // hashes 1 and 2 give 31 + 2 = 33.
        int result = mGLMarkerOptions != null ? mGLMarkerOptions.hashCode() : 0;
        result = 31 * result + (position != null ? position.hashCode() : 0);
        return result;
    }

    /**
     * Sets the opacity of the marker
     *
     * @param pOpacity the opacity the marker needs to be set
     */
    public void opacity(@FloatRange(from = 0.0f, to = 1.0f) float pOpacity) {
        // The value is stored as given; the range is only annotated, not clamped.
        mOpacity = pOpacity;
    }

    /**
     * Sets the latitude and longitude of the marker position.
     *
     * @param pPosition The position of the marker
     */
    public void position(@NonNull LatLng pPosition) {
        // Sets both the common LatLng and the converted native one used by the GL options.
        position = pPosition;
        mGLMarkerOptions.position(LatLngUtils.toNativeLatLng(pPosition));
    }

    /**
     * Set the selected Bitmap of the marker.
     *
     * @param pBitmap The selected Bitmap of the marker
     */
    public void selectedBitmap(Bitmap pBitmap) {
        mSelectedBitmap = pBitmap;
    }

    public void setOffset(float x, float y) {
        mOffsetX = x;
        mOffsetY = y;
    }

    /**
     * Sets the snippet of the marker.
     *
     * @param pSnippet The text shown on an info window under the title of the marker
     */
    public void snippet(String pSnippet) {
        mGLMarkerOptions.snippet(pSnippet);
    }

    /**
     * Sets the title of the marker.
     *
     * @param pTitle The text shown on an info window beside the marker when it is tapped.
     */
    public void title(String pTitle) {
        mGLMarkerOptions.title(pTitle);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the parcel format read by the Parcel constructor.
        dest.writeParcelable(mGLMarkerOptions, flags);
        dest.writeParcelable(position, flags);
        dest.writeFloat(mOffsetX);
        dest.writeFloat(mOffsetY);
        dest.writeFloat(mOpacity);
        dest.writeInt(mZOrder);
        dest.writeParcelable(mBitmap, flags);
        dest.writeParcelable(mSelectedBitmap, flags);
    }

    /**
     * Sets the z-order of the marker.
     *
     * @param pZIndex The z-order of the marker
     */
    public void zOrder(int pZIndex) {
        mZOrder = pZIndex;
    }
}

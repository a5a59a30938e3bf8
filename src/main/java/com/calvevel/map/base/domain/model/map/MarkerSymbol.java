/*
 * Extends the MapLibre Marker with a z-order, a normal bitmap and a selected bitmap, all copied
 * from a MarkerOptionsHolder when it is built. Each instance is bound to the given map and gets a
 * random id. compareTo sorts these markers by z-order, then by position, then by id, and destroy
 * clears the map, view, position, snippet, icon and title references.
 */
package com.calvevel.map.base.domain.model.map;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.calvevel.map.base.presentation.layer.MarkerOptionsHolder;

import java.util.UUID;

import org.maplibre.android.annotations.Annotation;
import org.maplibre.android.annotations.Marker;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

public class MarkerSymbol extends Marker {

    private int zOrder;
    private Bitmap bitmap;
    private Bitmap selectedBitmap;

    public MarkerSymbol(MarkerOptionsHolder markerOptionsHolder, MapLibreMap mapLibreMap) {
        super(markerOptionsHolder.mGLMarkerOptions);
        this.setMapLibreMap(mapLibreMap);
        this.zOrder = markerOptionsHolder.mZOrder;
        this.bitmap = markerOptionsHolder.mBitmap;
        this.selectedBitmap = markerOptionsHolder.mSelectedBitmap;
        // The id is the high 64 bits of a random UUID, so two markers built from the same options
        // still get distinct ids with high probability.
        this.setId(UUID.randomUUID().getMostSignificantBits());
    }

    /**
     * Clears the marker's attributes so that it can be released.
     */
    public void destroy() {
        this.setMapLibreMap(null);
        this.setMapView(null);
        this.setPosition(null);
        this.setSnippet(null);
        this.setIcon(null);
        this.setTitle(null);
    }

    // region getter

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    @VisibleForTesting
    public MapLibreMap getMapLibreMap() {
        return super.getMapLibreMap();
    }

    public Bitmap getSelectedBitmap() {
        // Falls back to the normal bitmap when no selected bitmap was set.
        return selectedBitmap != null ? selectedBitmap : bitmap;
    }

    public int getZOrder() {
        return zOrder;
    }

    // endregion getter

    // region setter

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    // endregion setter

    // region update
    public void updateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void updateSelectedBitmap(Bitmap selectedBitmap) {
        this.selectedBitmap = selectedBitmap;
    }
    // endregion update

    // region parent

    /**
     * Orders markers by z-order, then position, then id.
     */
    @Override
    public int compareTo(@NonNull Annotation another) {
        // Markers of other types are compared by the parent class instead.
        if (another instanceof MarkerSymbol) {
            MarkerSymbol markerOther = (MarkerSymbol) another;
            if (this.zOrder != markerOther.zOrder) {
                // A lower z-order sorts first, for example 1 before 3.
                return this.zOrder - markerOther.zOrder;
            }
            LatLng thisMarkerPosition = this.getPosition();
            LatLng otherMarkerPosition = markerOther.getPosition();

            // The other marker's latitude is compared first, so latitudes sort in descending
            // order: a marker at latitude 20 comes before one at latitude 10.
            int latCompare = Double.compare(otherMarkerPosition.getLatitude(), thisMarkerPosition.getLatitude());
            if (latCompare != 0) {
                return latCompare;
            }
            // Longitude also sorts in descending order, and the id breaks any remaining tie in
            // ascending order.
            int lngCompare = Double.compare(otherMarkerPosition.getLongitude(), thisMarkerPosition.getLongitude());
            if (lngCompare != 0) {
                return lngCompare;
            }
            return Long.compare(this.getId(), markerOther.getId());
        }

        return super.compareTo(another);
    }

    // endregion parent
}

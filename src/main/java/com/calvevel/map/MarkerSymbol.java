/*
 * Map marker that carries a normal bitmap, an optional selected bitmap and an integer z-order,
 * with a sort order for those markers. Sorting is by z-order ascending, then northernmost first,
 * then easternmost first, then by id. The constructor copies these values from
 * MarkerSymbolOptions, attaches the map and assigns a random id. destroy clears the map, the view
 * and the display fields.
 */
package com.calvevel.map;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.UUID;

public class MarkerSymbol extends Marker {
    private Bitmap bitmap;
    private Bitmap selectedBitmap;
    private int zOrder;

    @Override
    public int compareTo(@NonNull Annotation otherAnnotation) {
        // The custom order applies only when both annotations are MarkerSymbols; mixed comparisons
        // use Marker's own ordering.
        if (otherAnnotation instanceof MarkerSymbol) {
            MarkerSymbol otherSymbol = (MarkerSymbol) otherAnnotation;
            int symbolComparison = Double.compare(getZOrder(), otherSymbol.getZOrder());
            if (symbolComparison != 0) {
                return symbolComparison; // z order first
            } else {
                LatLng thisPosition = getPosition();
                LatLng otherPosition = otherSymbol.getPosition();
                // The arguments are swapped, so a higher latitude sorts first: 48.9 comes before
                // 48.8 when z-orders are equal.
                int latComparison = Double.compare(otherPosition.getLatitude(), thisPosition.getLatitude()); // top first
                if (latComparison != 0) {
                    return latComparison;
                } else {
                    int longComparison = Double.compare(otherPosition.getLongitude(), thisPosition.getLongitude()); // right first
                    if (longComparison != 0) {
                        return longComparison;
                    } else {
                        // The id breaks ties when position and z-order match, so two symbols
                        // compare equal only with the same id.
                        return Long.compare(getId(), otherSymbol.getId());
                    }
                }
            }
        }
        return super.compareTo(otherAnnotation);
    }

    MarkerSymbol(MarkerSymbolOptions markerSymbolOptions, MapboxMap mapboxMap) {
        super(markerSymbolOptions.markerOptions);
        setMapboxMap(mapboxMap);
        setZOrder(markerSymbolOptions.zOrder);
        bitmap = markerSymbolOptions.bitmap;
        selectedBitmap = markerSymbolOptions.selectedBitmap;
        // Takes the upper 64 bits of a random UUID, and the result is not checked against ids
        // already in use.
        long id = UUID.randomUUID().getMostSignificantBits(); // Use only the top 64 bits as unique symbol ID
        setId(id);
    }

    public void destroy() {
        setMapboxMap(null);
        setMapView(null);
        setPosition(null);
        setSnippet(null);
        setIcon(null);
        setTitle(null);
    }

    public int getZOrder() {
        return zOrder;
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @VisibleForTesting
    @Override
    public MapboxMap getMapboxMap() {
        return super.getMapboxMap();
    }

    public Bitmap getSelectedBitmap() {
        // Falls back to the normal bitmap when no selected bitmap has been set.
        return selectedBitmap == null ? bitmap : selectedBitmap;
    }

    public void updateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void updateSelectedBitmap(Bitmap bitmap) {
        this.selectedBitmap = bitmap;
    }
}

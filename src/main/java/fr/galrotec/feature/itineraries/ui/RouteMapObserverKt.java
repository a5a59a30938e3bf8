/*
 * Keeps the map's markers in step with the camera zoom by adding or removing them, then refreshes
 * the marker and polyline layers once after the loop.
 */
package fr.galrotec.feature.itineraries.ui;

import fr.galrotec.feature.itineraries.map.ItineraryAnimator;
import fr.galrotec.feature.itineraries.map.model.MarkerWrapper;
import fr.galrotec.library.map.model.MarkerTag;
import fr.galrotec.library.map.sdk.api.MapController;
import fr.galrotec.library.map.sdk.api.model.IsMarker;

import java.util.Iterator;

public final class RouteMapObserverKt {
    // Adds markers visible at the current zoom level and removes the others.
    static final void syncMarkerVisibility(ItineraryAnimator animator, MapController controller) {
        float zoom = controller.getCameraZoom();
        Iterator<MarkerWrapper> it = animator.getMarkers().iterator();
        while (it.hasNext()) {
            MarkerWrapper wrapper = it.next();
            Object value = wrapper.getMarkerOptions().getTag();
            // An options tag that is not a MarkerTag, including null, leaves this false, so that
            // marker is always removed.
            boolean isAllowedMarker = false;
            if (value instanceof MarkerTag) {
                boolean visibleAtZoom;
                MarkerTag markerTag = (MarkerTag)value;
                // Min is inclusive and max exclusive: with min 12 and max 16, zoom 12 shows the
                // marker and zoom 16 hides it.
                if (zoom >= markerTag.getMinZoomLevelVisibility() && zoom < markerTag.getMaxZoomLevelVisibility()) {
                    visibleAtZoom = true;
                } else {
                    visibleAtZoom = false;
                }

                isAllowedMarker = visibleAtZoom;
            }

            // A marker that is allowed and already on the map is left untouched, so each pass adds
            // only the missing ones.
            if (isAllowedMarker && wrapper.getMarker() == null) {
                IsMarker iMarker = controller.addMarker(wrapper.getMarkerOptions());
                wrapper.setMarker(iMarker);
                iMarker.setVisible(true);
            } else if (!isAllowedMarker) {
                IsMarker iMarker = wrapper.getMarker();
                if (iMarker != null) {
                    controller.removeMarker(iMarker);
                    // Clearing the reference lets a later pass add the marker again when the zoom
                    // brings it back into range.
                    wrapper.setMarker(null);
                }
            }
        }

        controller.refreshMarkers();
        controller.refreshPolylines();
    }
}

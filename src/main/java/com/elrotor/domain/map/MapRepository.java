/*
 * Contract for map state: getMapFlow publishes MapViewState, and the update methods change
 * padding, camera type, camera and viewport state, zoom and pitch. Synchronous getters return the
 * current viewport and camera state. A separate route channel accepts a RouteDomain and exposes a
 * MapRouteDomain.
 */
package com.elrotor.domain.map;

import com.elrotor.domain.map.model.CameraType;
import com.elrotor.domain.map.model.MapCameraState;
import com.elrotor.domain.map.model.MapViewState;
import com.elrotor.domain.map.model.MapViewportState;
import com.elrotor.domain.route.model.MapRouteDomain;
import com.elrotor.domain.route.model.RouteDomain;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MapRepository {
    @NotNull
    Flow<MapViewState> getMapFlow();
    
    void updateEnablePadding(boolean padding);
    
    void updateBottomPaddingHeight(float height);
    
    /**
     * Takes no arguments, unlike the other updaters, so it asks the implementation to recompute
     * the map state from what it already holds.
     */
    void refreshMapState();
    
    void updateCamera(@NotNull CameraType cameraType);
    
    void updateMapCamera(@NotNull MapCameraState cameraState);
    
    void updateMapViewport(@NotNull MapViewportState viewportState);
    
    void updateZoom(double zoom);
    
    void updatePitch(double pitch);
    
    @NotNull
    MapViewportState getMapViewportState();
    
    @NotNull
    MapCameraState getMapCameraState();
    
    boolean isUserNavigating();
    
    /**
     * Accepts a RouteDomain, possibly null, while getMapRoute and getMapRouteFlow hand out
     * MapRouteDomain; getMapRoute may return null.
     */
    void updateMapRoute(@Nullable RouteDomain route);
    
    @Nullable
    MapRouteDomain getMapRoute();
    
    @NotNull
    Flow<MapRouteDomain> getMapRouteFlow();
}

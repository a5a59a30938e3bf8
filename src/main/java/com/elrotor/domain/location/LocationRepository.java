/*
 * Contract for location access: permission state as a snapshot and as a Flow, a Flow of GPS status
 * with a forcing switch and its reset, and three suspending ways to get a LocationDomain.
 */
package com.elrotor.domain.location;

import com.elrotor.domain.location.model.GPSStatusDomain;
import com.elrotor.domain.navigation.model.LocationDomain;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocationRepository {
    boolean locationPermissionsGranted();
    
    @NotNull
    Flow<Boolean> getLocationPermissionsGranted();
    
    @NotNull
    Flow<GPSStatusDomain> getGpsStatus();
    
    void forceGpsStatus(boolean force);
    
    void clearForcedGpsStatus();
    
    /**
     * Each lookup is a Kotlin suspend function: the returned Object is either the LocationDomain,
     * possibly null, or the suspension marker.
     */
    @Nullable
    Object getLastKnownOrCurrentLocation(@NotNull kotlin.coroutines.Continuation<? super LocationDomain> continuation);
    
    @Nullable
    Object getLastKnownLocation(@NotNull kotlin.coroutines.Continuation<? super LocationDomain> continuation);
    
    @Nullable
    Object getCurrentLocation(@NotNull kotlin.coroutines.Continuation<? super LocationDomain> continuation);
}

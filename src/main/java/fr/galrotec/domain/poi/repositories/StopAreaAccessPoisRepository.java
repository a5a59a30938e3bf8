/*
 * Declares the repository lookup of access points for a stop area id, resumed through a Kotlin
 * continuation.
 */
package fr.galrotec.domain.poi.repositories;

import fr.galrotec.domain.poi.models.MapPoi;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StopAreaAccessPoisRepository {

    /**
     * Has the same parameter and result types as StationAccessDataSource.getStationAccessPois.
     */
    Object getStopAreaAccessPois(@NotNull String stopAreaId, @NotNull Continuation<? super List<MapPoi.StopAreaAccess>> continuation);
}

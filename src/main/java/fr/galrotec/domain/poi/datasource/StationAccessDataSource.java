/*
 * Declares a data source with one lookup of MapPoi.StopAreaAccess points for a stop area id.
 */
package fr.galrotec.domain.poi.datasource;

import fr.galrotec.domain.poi.models.MapPoi;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StationAccessDataSource {

    /**
     * Follows the Kotlin coroutine convention: the list is either returned directly or delivered
     * later through the continuation.
     */
    Object getStationAccessPois(@NotNull String stopAreaId, @NotNull Continuation<? super List<MapPoi.StopAreaAccess>> continuation);
}

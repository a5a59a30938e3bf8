/*
 * Loads bus and rail station details by string identifier, each through a suspending call whose
 * Result carries the matching details type.
 */
package fr.galrotec.domain.aroundme.repository;

import fr.galrotec.domain.geospatial.models.BusStationDetails;
import fr.galrotec.domain.geospatial.models.RailStationDetails;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AroundMeStationRepository {

    /**
     * Both loaders share one shape and differ only in the details type they return.
     */
    Object loadBusStationDetails(@NotNull final String stationId, @NotNull final Continuation<? super Result<BusStationDetails>> continuation);
    Object loadRailStationDetails(@NotNull final String stationId, @NotNull final Continuation<? super Result<RailStationDetails>> continuation);

}

package fr.galrotec.domain.schedules.repositories;

import fr.galrotec.domain.geospatial.models.BusStationDetails;
import fr.galrotec.domain.geospatial.models.RailStationDetails;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Repository for obtaining a [BusStationDetails] or [RailStationDetails] from an Id of station.
 */
public interface SchedulesStationDetailsRepository {

    /**
     * Suspending lookups: each takes a station id and returns its details through the
     * continuation, wrapped in a Result so failure is a value.
     */
    @Nullable Object loadBusStationDetails_gIAlu_s(@NotNull String busStation, @NotNull Continuation<? super Result<BusStationDetails>> $completion);

    @Nullable Object loadRailStationDetails_gIAlu_s(@NotNull String railStation, @NotNull Continuation<? super Result<RailStationDetails>> $completion);

}

package fr.galrotec.domain.transit.repositories;

import fr.galrotec.domain.geospatial.models.TransitZoneDetails;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TransitZoneRepository {

    /**
     * Stop place ids and stop area ids go to separate loaders, but both return the same zone
     * details type.
     */
    @Nullable
    Object loadStopPlaceZoneDetails_gIAlu_s(
            @NotNull String id,
            @NotNull Continuation<? super Result<TransitZoneDetails>> continuation
    );

    /**
     * Same suspend contract as the stop place loader, here for a stop area id.
     */
    @Nullable
    Object loadStopAreaZoneDetails_gIAlu_s(
            @NotNull String id,
            @NotNull Continuation<? super Result<TransitZoneDetails>> continuation
    );

}

/*
 * Suspending contract that loads docking station details by station id and returns them inside a
 * Result, so a failure is returned as a value.
 */
package fr.galrotec.domain.aroundme.repository;

import fr.galrotec.domain.aroundme.model.DockingStationDetails;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DockingStationRepository {

    Object loadDockingStationDetails(@NotNull final String stationId, @NotNull final Continuation<? super Result<DockingStationDetails>> continuation);

}

package fr.galrotec.domain.itineraries.model.search;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface RouteLineStationOptionsStateHolder {

    /**
     * Provides a stream of the current [RouteLineStationOptionsState].
     * @return A StateFlow emitting the line and station options state.
     */
    @NotNull
    public StateFlow<RouteLineStationOptionsState> getLineStationOptionsState();

    /**
     * Takes a whole state, not a partial change.
     */
    public void updateState(@NotNull RouteLineStationOptionsState state);

    /**
     * Synchronous snapshot of the options, for callers that do not collect the flow.
     */
    @NotNull
    public RouteLineStationOptions getCurrentOptions();
}

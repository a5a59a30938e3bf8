package fr.galrotec.domain.itineraries.repository;

import fr.galrotec.domain.itineraries.model.RouteFilter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Read synchronously, unlike the suspending repositories, so callers may use it outside a
 * coroutine.
 */
public interface RouteFiltersRepository {

    @NotNull
    /**
     * Provides the current boolean on/off state for every [RouteFilter].
     *
     * @return A map where each [RouteFilter] is a key and its value is a boolean indicating if it's enabled.
     */
    public Map<RouteFilter, Boolean> getRouteFilterStates();
}

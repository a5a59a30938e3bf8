package fr.galrotec.domain.itineraries.repository;

import fr.galrotec.domain.itineraries.model.HikingIconsConfig;
import fr.galrotec.domain.itineraries.model.HikingIconsDisplayConfig;
import fr.galrotec.library.remote.config.models.RouteVelibButtonConfig;

import org.jetbrains.annotations.NotNull;

/**
 * All three getters are synchronous and non-null. An implementation must always return a value,
 * even before any remote fetch has completed.
 */
public interface RouteRemoteConfigRepository {

    @NotNull
    /**
     * Provides the configuration of the Velib button in the route roadmap.
     *
     * @return A [RouteVelibButtonConfig] object.
     */
    public RouteVelibButtonConfig getRouteRoadmapVelibButtonConfig();

    @NotNull
    /**
     * Provides the configuration for hiking icons.
     *
     * @return A [HikingIconsConfig] object.
     */
    public HikingIconsConfig getHikingIconsConfig();

    @NotNull
    /**
     * Provides the display configuration for hiking icons.
     *
     * @return A [HikingIconsDisplayConfig] object.
     */
    public HikingIconsDisplayConfig getHikingIconsDisplayConfig();
}

package com.cyletec.internal;

import com.cyletec.model.domain.journey.VibeJourney;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

/**
 * Service for planning and managing journeys.
 */
public interface JourneyService {
    /**
     * Plans the given journey.
     *
     * @param journey the journey to plan
     * @param geometries a map of route geometries
     *
     * @return a {@link Single} that emits the resulting journey
     */
    Single<NodeTrail> planJourney(final VibeJourney journey, final Map<String, RouteCorridor> geometries);

    /**
     * Serializes the given user state context.
     *
     * @param userStateContext the user state context to be serialized
     *
     * @return the serialized user state context
     */
    String serialize(final JourneyContext userStateContext);

    /**
     * Fetches the journey with the given id.
     *
     * @param id the id of the journey to fetch
     *
     * @return a {@link Single} that emits the fetched journey
     */
    Single<NodeTrail> fetchJourney(String id);
}

package fr.galrotec.domain.itineraries.repository;

import fr.galrotec.domain.itineraries.model.search.ItinerarySearchQuery;
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Returns a Flow instead of a single value, so one query may emit several ItinerarySearchResult
 * values over time.
 */
public interface ItinerarySearchRepository {

    /**
     * Executes a search for itineraries based on the given [query].
     *
     * @param query An [ItinerarySearchQuery] object containing the search parameters.
     * @return A [Flow] of [ItinerarySearchResult] emitting the search results.
     */
    @NotNull
    public Flow<ItinerarySearchResult> queryItinerariesStream(@NotNull ItinerarySearchQuery query);
}

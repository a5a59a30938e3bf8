/*
 * Reads the saved route filter states from a string set preference, where each entry has the form
 * NAME:true or NAME:false, and merges them over each filter's default state.
 */
package fr.galrotec.data.itineraries.repositories

import fr.galrotec.data.itineraries.ItinerariesDataModule
import fr.galrotec.domain.itineraries.model.RouteFilter
import fr.galrotec.domain.itineraries.repository.RouteFiltersRepository
import fr.galrotec.library.core.prefs.StringSetPreference
import javax.inject.Inject

internal class RouteFiltersRepositoryImpl @Inject constructor(
    @ItinerariesDataModule.RouteFilters private val routeFiltersPref: StringSetPreference,
) : RouteFiltersRepository {

    companion object {
        /**
         * Only names produced by joining RouteFilter.values() match, so entries with unknown names
         * or other values are dropped by parseFilterState.
         */
        private val filterPattern =
            "^(${RouteFilter.values().joinToString("|")}):(true|false)$".toRegex()
    }

    private fun parseFilterState(state: String): Pair<RouteFilter, Boolean>? =
        filterPattern.matchEntire(state)?.let { result ->
            val (filterStr, isChecked) = result.destructured
            RouteFilter.valueOf(filterStr) to isChecked.toBoolean()
        }

    override fun getRouteFilterStates(): Map<RouteFilter, Boolean> {
        // Entries that do not parse become null and are removed; if a filter appears twice, toMap
        // keeps the later entry.
        val storedFilters: Map<RouteFilter, Boolean> = routeFiltersPref.get()
            ?.map { parseFilterState(it) }
            ?.mapNotNull { it }?.toMap() ?: emptyMap()
        val defaultFilters: Map<RouteFilter, Boolean> =
            RouteFilter.values().associateWith { it.defaultState }
        val allFilterKeys: Set<RouteFilter> = storedFilters.keys + defaultFilters.keys
        // Stored states override defaults: with filter A stored as false and a default of true, A
        // maps to false, while every other filter keeps its default.
        return allFilterKeys.associateWith { filterKey ->
            storedFilters.getOrDefault(
                key = filterKey,
                defaultValue = defaultFilters.getOrDefault(key = filterKey, defaultValue = false),
            )
        }
    }
}

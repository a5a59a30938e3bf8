package fr.galrotec.feature.route.options.filter.repository

import fr.galrotec.feature.route.RouteModule
import fr.galrotec.feature.route.options.filter.model.RouteFilter
import fr.galrotec.library.core.prefs.StringSetPreference

import javax.inject.Inject

class RouteFiltersRepository @Inject constructor(
    @RouteModule.RouteFilters private val routeFiltersPreference: StringSetPreference
) {

    /**
     * Get route filter states.
     * @return map containing the filter states.
     *   missing filters are filled with their default state.
     */
    fun getRouteFilterStates(): Map<RouteFilter, Boolean> {

        // A null preference counts as empty, and entries the regex rejects are dropped. If a
        // filter has both a true and a false entry, the one iterated last wins.
        val storedStates = (routeFiltersPreference.get() ?: emptySet()).mapNotNull { storedLine ->
            parseFilterEntry(storedLine)
        }.toMap()

        val defaultStates = RouteFilter.values().associate { filter -> filter to filter.defaultState }

        // Every enum value appears in the result, and stored states take precedence over defaults.
        return (storedStates.keys + defaultStates.keys).associateWith { filter ->
            storedStates[filter] ?: defaultStates[filter] ?: false
        }
    }

    /**
     * Save route filter states.
     * @param filterStates map containing the filter states.
     */
    fun saveRouteFilterStates(filterStates: Map<RouteFilter, Boolean>) {
        // Entries look like TRAM:false, the only shape routeFilterRegex reads back. The whole set
        // is replaced, so filters left out of the map fall back to defaults on the next read.
        val entriesToStore = filterStates.map { (filter, filterState) -> "${filter.name}:${filterState}" }.toSet()
        routeFiltersPreference.set(entriesToStore)
    }

    /**
     * Parse a filter entry from preference.
     * @param filterEntry String entry to parse
     * @return Pair of RouteFilter and filter state if entry matches regex, else null.
     */
    private fun parseFilterEntry(filterEntry: String): Pair<RouteFilter, Boolean>? {
        return routeFilterRegex.matchEntire(filterEntry)?.let { regexResult ->
            regexResult.groupValues.let {
                // Group 1 can only match an enum name from the regex alternation, so valueOf
                // cannot throw here.
                RouteFilter.valueOf(it[1]) to it[2].toBoolean()
            }
        }
    }

    private companion object {
        /**
         * Regex to find filter entries in preferences, using the following format :
         * filter:value
         */
        private val routeFilterRegex = Regex("^(${RouteFilter.values().joinToString("|")}):(true|false)$")

        /**
         * Gets a RouteFilter state from previously fetched data.
         * If the filter data is null, returns the filter's default state.
         */
        fun Map<RouteFilter, Boolean>.of(filter: RouteFilter): Boolean {
            return get(filter) ?: filter.defaultState
        }
    }

}

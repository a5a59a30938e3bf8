/*
 * Selects what the map shows: no POIs, POIs matching a filter set with an optional selected POI,
 * or a single public transport POI.
 */
package fr.galrotec.domain.poi.models

sealed class MapPoisConfig {

    object Disabled : MapPoisConfig()

    data class Filters(
        val filters: Set<MapPoisFilter> = emptySet(),
        val selectedPoiId: String? = null,
    ) : MapPoisConfig() {

        /**
         * Varargs form of the primary constructor; repeated filters collapse into one set entry.
         */
        constructor(vararg filters: MapPoisFilter, selectedPoiId: String? = null) :
                this(filters.toSet(), selectedPoiId)
    }

    data class SinglePublicTransport(
        val publicTransportPoi: MapPoi.PublicTransport
    ) : MapPoisConfig()
}

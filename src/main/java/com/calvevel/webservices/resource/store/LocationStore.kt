/*
 * Builds a LocationStore, which holds a list of locations and the bounds that frame them, from
 * JSON. The String overloads decode with a shared lenient parser, then hand off to the overloads
 * that take decoded models. One path reads a full store object with pois, addresses, viewport,
 * filters and hints. The other path reads a plain list of locations and keeps those that pass a
 * caller-supplied BoundingBoxFilter. When no usable viewport is given, the bounds are computed
 * from the resulting locations.
 */
package com.calvevel.webservices.resource.store

import com.calvevel.common.model.GeoBounds
import com.calvevel.webservices.resource.json.location.LocationJson
import com.calvevel.webservices.resource.json.location.LocationStoreJson
import com.calvevel.webservices.resource.json.location.RubricJson
import com.calvevel.webservices.resource.model.dao.CalvevelLocation
import com.calvevel.webservices.resource.model.dao.serializers.CalvevelPoiFilterDeserializer
import com.calvevel.webservices.resource.model.filters.CalvevelPoiFilter
import com.calvevel.webservices.resource.utils.GeoBoundsUtils
import java.util.Locale
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class LocationStore(
    val calvevelLocations: List<CalvevelLocation>,
    val viewPort: GeoBounds,
    val calvevelPoiFilters: List<@Serializable(with = CalvevelPoiFilterDeserializer::class) CalvevelPoiFilter> = emptyList(),
    val isFromLocatedSearch: Boolean = false,
    val rubricId: String? = null,
    val rubric: List<RubricJson>? = null,
    val storeChainsId: String? = null) {
    companion object {
        /**
         * Unknown keys are ignored, so extra fields in the payload do not make decoding fail.
         */
        private val format = Json { ignoreUnknownKeys = true; isLenient = true }

        fun buildLocationStore(json: String, hasFilterFeature: Boolean = false): LocationStore {
            val locationsStoreJson = format.decodeFromString(LocationStoreJson.serializer(), json)
            return buildLocationStore(locationsStoreJson, hasFilterFeature)
        }

        fun buildLocationStore(json: String, boundingBoxFilter: BoundingBoxFilter): LocationStore {
            val locationsJson = format.decodeFromString<List<LocationJson>>(json)
            return buildLocationStore(locationsJson, boundingBoxFilter)
        }

        fun buildLocationStore(locationsJson: List<LocationJson>, boundingBoxFilter: BoundingBoxFilter): LocationStore {
            // Only locations whose lat/lng pass the filter are kept, and the bounds are computed
            // from those alone, so the viewport fits the filtered result.
            val calvevelLocations = locationsJson.asSequence()
                .filter { boundingBoxFilter.filterLocation(it.lat, it.lng) }
                .map(::CalvevelLocation)
                .toList()
            return LocationStore(calvevelLocations, GeoBoundsUtils.getGeoBoundsForLocations(calvevelLocations))
        }

        fun buildLocationStore(
            locationStoreJson: LocationStoreJson,
            hasFilterFeature: Boolean
        ): LocationStore {
            // The hint is matched without regard to case, so "LOCATED" gives true, while a null or
            // absent hint gives false.
            val searchHint = locationStoreJson.searchHint?.lowercase(Locale.FRANCE)
            val fromLocatedSearch = searchHint == "located"

            val locations = getLocations(locationStoreJson)

            // A viewport array of any length other than four is ignored, and the code falls back
            // to bounds derived from the locations.
            val viewport = locationStoreJson.viewport
                ?.takeIf { it.size == 4 }

            // Each coordinate pair is passed to addPoint swapped, as (viewport[1], viewport[0])
            // and then (viewport[3], viewport[2]). A null from build() also falls back to
            // location-based bounds.
            val geoBounds =  if(viewport != null) {
                GeoBounds.Builder()
                    .addPoint(viewport[1], viewport[0])
                    .addPoint(viewport[3], viewport[2])
                    .build() ?: GeoBoundsUtils.getGeoBoundsForLocations(locations)
            } else {
                GeoBoundsUtils.getGeoBoundsForLocations(locations)
            }

            // Filters are only kept when the filter feature is enabled
            val filters = locationStoreJson.filters?.takeIf { hasFilterFeature }?.toMutableList() ?: ArrayList()
            return LocationStore(
                locations,
                geoBounds,
                filters,
                fromLocatedSearch,
                locationStoreJson.rubricId,
                locationStoreJson.pois?.mapNotNull(LocationJson::rubric),
                locationStoreJson.storeChainsId
            )
        }

        private fun getLocations(json: LocationStoreJson): List<CalvevelLocation> {
            val pois = json.pois?.map(::CalvevelLocation) ?: emptyList()

            val addresses = json.addresses?.features?.map(::CalvevelLocation) ?: emptyList()

            // With exactly one address, that address absorbs the pois through fillAddressWithPoi,
            // and the pois are left out of the result.
            if (addresses.size == 1) {
                val address = addresses.first()
                address.fillAddressWithPoi(pois)
                return listOf(address)
            } else {
                // Addresses first, then the other locations
                return addresses.union(pois).partition { it.isAddress() }.toList().flatten()
            }
        }
    }

    /**
     * A predicate on coordinates that decides which decoded locations the list overload keeps.
     */
    interface BoundingBoxFilter {
        fun filterLocation(lat: Double, lng: Double): Boolean
    }
}

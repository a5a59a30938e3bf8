/*
 * Decodes a location-store JSON payload and merges its address features and points of interest
 * into one list of CalvevelLocation. The locations getter rebuilds that list on every read. When
 * there is exactly one address, that address takes in the POIs. Otherwise the addresses and POIs
 * are combined and ordered with addresses first.
 */
package com.calvevel.webservices.resource.json.location

import com.calvevel.webservices.resource.model.dao.CalvevelLocation
import com.calvevel.webservices.resource.model.dao.serializers.CalvevelPoiFilterDeserializer
import com.calvevel.webservices.resource.model.filters.CalvevelPoiFilter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the JSON decode without error.
 */
@Serializable
data class LocationStoreJson(
    val addresses: AddressesJson? = null,
    val pois: List<LocationJson>? = null,
    @Deprecated("do not use")
    @SerialName("rubric_id")
    val rubricId: String? = null,
    @SerialName("store_chains_id")
    val storeChainsId: String? = null,
    val viewport: List<Double>? = null,
    @SerialName("search_hint")
    val searchHint: String? = null,
    val filters: List<@Serializable(with = CalvevelPoiFilterDeserializer::class) CalvevelPoiFilter>? = null,
) {

    /**
     * Returns a list of address locations and points of interest
     */
    val locations: List<CalvevelLocation>
        get() {
            // A null list becomes empty, so the merge below never sees null.
            val pois = (pois?.map { CalvevelLocation(it) } ?: emptyList())
            val addresses = (addresses?.features?.map { CalvevelLocation(it) } ?: emptyList())
            // With one address, only that address is returned, after fillAddressWithPoi receives
            // the POIs. Otherwise union builds a set, dropping equal duplicates, and partition
            // puts isAddress entries first: two addresses and three POIs give the two addresses,
            // then the three POIs.
            return if (addresses.size == 1) {
                addresses.first().apply { fillAddressWithPoi(pois) }
                    .let { listOf(it) }
            } else {
                (addresses union pois).partition { address -> address.isAddress() }
                    .run { first + second }
            }
        }

}

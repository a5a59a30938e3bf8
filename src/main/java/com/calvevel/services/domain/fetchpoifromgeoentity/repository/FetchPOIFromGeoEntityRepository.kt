/*
 * Declares a suspending lookup returning location JSON for a geo entity ID.
 */
package com.calvevel.services.domain.fetchpoifromgeoentity.repository

import com.calvevel.webservices.resource.json.location.LocationJson

interface FetchPOIFromGeoEntityRepository {
    /**
     * Language and country code are optional, defaulting to null.
     */
    suspend fun fetch(
        geoEntityId: String,
        lang: String? = null,
        countryCode: String? = null,
    ): LocationJson
}

/*
 * Retrofit interface that GETs one location, with the id as a path segment under the base URL, a
 * default tag query, and optional context queries that are left out when null.
 */
package com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.interfaces

import com.calvevel.webservices.resource.json.location.LocationJson
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FetchPOIFromGeoEntityApi {
    @GET("{poiId}")
    suspend fun fetch(
        @Path("poiId") poiId: String,
        @Query("tagId") tagId: String = "SPD_DETAIL_GEOENTITY",
        @Query("contextAppId") contextAppId: String? = null,
        @Query("contextRubricId") contextRubricId: String? = null,
    ): LocationJson
}

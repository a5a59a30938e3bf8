/*
 * Declares the Retrofit GET request to the find path, resolved against the endpoint's base URL.
 * Each parameter maps to one query key, and the response body is deserialized into
 * LocationStoreJson.
 */
package com.calvevel.services.data.fetchlocationbyquery.datasource.network.interfaces

import com.calvevel.webservices.resource.json.location.LocationStoreJson
import retrofit2.http.GET
import retrofit2.http.Query

internal interface FetchLocationByQueryApi {

    /**
     * Retrofit leaves out query parameters whose value is null, so unset suggestion fields and
     * favorite_country are absent from the URL.
     */
    @GET("find")
    suspend fun fetch(
        @Query("tagId") tagId: String,
        @Query("loc_format") locFormat: String = "geojson",
        @Query("favorite_country") favoriteCountry: Int? = null,
        @Query("extend_bbox") extendBbox: String,
        @Query("bbox") bbox: String,
        @Query("q") query: String,
        @Query("f") format: String,
        @Query("suggest_type") suggestType: String? = null,
        @Query("suggest_id") suggestId: String? = null,
        @Query("suggest_hist") suggestHist: Boolean? = null,
        @Query("suggest_rank") suggestRank: String? = null,
        @Query("suggest_char") suggestChar: String? = null,
    ): LocationStoreJson
}

/*
 * Declares the Retrofit endpoint for multipath transports. Each parameter is mapped to a query
 * name on a GET that is resolved against the base URL given by the factory.
 */
package com.calvevel.services.data.fetchmultipathtransport.datasource.network.interfaces

import com.calvevel.webservices.resource.model.dao.multipath.MultiPathTransports
import retrofit2.http.GET
import retrofit2.http.Query

internal interface FetchMultiPathTransportApi {
    /**
     * Some query names differ from the parameter names: stopAtDestination is sent as "my_location"
     * and skippedProvider as "skipped_providers". Retrofit leaves out query parameters whose value
     * is null.
     */
    @GET("transports")
    suspend fun fetch(
        @Query("from") from: String,
        @Query("stop") fromStop: String? = null,
        @Query("to") to: String,
        @Query("my_location") stopAtDestination: Boolean,
        @Query("preferred_tm") preferredTransportMode: String? = null,
        @Query("skipped_providers") skippedProvider: String
    ): MultiPathTransports?
}

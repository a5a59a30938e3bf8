/*
 * Declares a Retrofit POST to the relative journey path that sends the route as a JSON body of
 * nested coordinate arrays, with the filters as query parameters; Retrofit leaves out a null
 * rubric or application.
 */
package com.calvevel.services.data.fetchpoisbyjourney.datasource.network.interfaces

import com.calvevel.webservices.resource.json.location.LocationJson
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface FetchPOIsByJourneyApi {
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("journey")
    suspend fun fetch(
        @Query("tagId") tagId: String,
        @Query("maxPoi") maxPoi: Int,
        @Query("rubric") rubric: String? = null,
        @Query("application") application: String? = null,
        @Body body: ArrayList<ArrayList<ArrayList<Double>>>
    ): ArrayList<LocationJson>
}

/*
 * Retrofit endpoint with one GET request whose response body is read as a String.
 */
package com.calvevel.map.base.data.network.interfaces

import retrofit2.Call
import retrofit2.http.GET

interface MapStyleVersioningApi {
    @GET("date_mep_style")
    fun fetch(): Call<String>
}

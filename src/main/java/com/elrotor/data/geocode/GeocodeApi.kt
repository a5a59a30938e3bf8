/*
 * Sends a reverse-geocoding request for one position and decodes the reply into AddressesEntity.
 * The URL is the environment's base URL from GeocodeConfigApi with "/find" added, and the
 * coordinates go in the query string.
 */
package com.elrotor.data.geocode

import com.elrotor.data.search.entity.AddressesEntity
import com.elrotor.domain.appconfig.model.AppEnvironment
import com.elrotor.domain.navigation.model.LocationDomain
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class GeocodeApi(
    private val httpClient: HttpClient,
    private val geocodeConfigApi: GeocodeConfigApi
) {

    companion object {

        /**
         * Longitude is sent under "x" and latitude under "y", so swapping these keys would swap
         * the coordinates sent.
         */
        private const val LONGITUDE_KEY = "x"

        private const val LATITUDE_KEY = "y"

    }

    private fun buildFindUrl(
        environment: AppEnvironment
    ): String {
        return geocodeConfigApi.baseUrl(environment) + "/find"
    }

    suspend fun fetch(
        environment: AppEnvironment,
        domain: LocationDomain
    ): AddressesEntity {
        // Errors from the request or from decoding the body are not caught here and reach the
        // caller.
        return httpClient.get(
            urlString = buildFindUrl(environment),
            block = {
                parameter(LONGITUDE_KEY, domain.position.longitude)
                parameter(LATITUDE_KEY, domain.position.latitude)
            }
        ).body<AddressesEntity>()
    }

}

/*
 * Builds a coordinate-lookup repository by creating a Retrofit endpoint from the caller's
 * OkHttpClient and the platform's configured URL. It passes that endpoint to a network data source
 * together with a default error mapper, and wraps the source in the repository implementation.
 * Each call to make constructs a new network source and a new repository around them.
 */
package com.calvevel.services.data.fetchlocationbycoordinates.factory

import com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.FetchLocationByCoordinatesNetworkImpl
import com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.interfaces.FetchLocationByCoordinatesApi
import com.calvevel.services.data.fetchlocationbycoordinates.repository.FetchLocationByCoordinatesRepositoryImpl
import com.calvevel.services.domain.fetchlocationbycoordinates.repository.FetchLocationByCoordinatesRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchLocationByCoordinatesFactory {

    /**
     * The caller's client goes straight to provideRetrofit, so every request from the returned
     * repository is built on it.
     */
    fun make(httpClient: OkHttpClient): FetchLocationByCoordinatesRepository =
        FetchLocationByCoordinatesRepositoryImpl(
            network = FetchLocationByCoordinatesNetworkImpl(
                endpoint = NetworkProvider
                    .provideRetrofit(
                        httpClient = httpClient,
                        // The API declares the "find" path itself, so it is stripped from the base URL
                        baseUrl = PlatformConfig.getUrlLocationByCoordinate().replace("find", "")
                    )
                    .create(FetchLocationByCoordinatesApi::class.java),
                fetchPOIException = DefaultNetworkError()
            )
        )
}

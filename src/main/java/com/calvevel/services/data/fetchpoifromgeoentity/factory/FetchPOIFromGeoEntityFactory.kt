/*
 * Builds a geo-entity location repository from an OkHttp client. A Retrofit instance on the
 * POI-by-id base URL creates the API proxy. The network implementation wraps that proxy with a
 * default error mapper, and the repository wraps the network implementation.
 */
package com.calvevel.services.data.fetchpoifromgeoentity.factory

import com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.FetchPOIFromGeoEntityNetworkImpl
import com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.interfaces.FetchPOIFromGeoEntityApi
import com.calvevel.services.data.fetchpoifromgeoentity.repository.FetchPOIFromGeoEntityRepositoryImpl
import com.calvevel.services.domain.fetchpoifromgeoentity.repository.FetchPOIFromGeoEntityRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

/**
 * Constructor of [FetchPOIFromGeoEntityRepository]
 */
object FetchPOIFromGeoEntityFactory {

    /**
     * Each call builds a new Retrofit instance and a new object chain; nothing is cached or shared
     * between calls.
     */
    fun make(
        httpClient: OkHttpClient,
    ): FetchPOIFromGeoEntityRepository =
        httpClient
            .run {
                // The base URL is read on every call to make, so each returned repository keeps
                // the value that was current at that moment.
                NetworkProvider.provideRetrofit(
                    httpClient = this,
                    baseUrl = PlatformConfig.getUrlPoiById()
                )
            }
            .create(FetchPOIFromGeoEntityApi::class.java)
            .let { FetchPOIFromGeoEntityNetworkImpl(it, DefaultNetworkError()) }
            .let { FetchPOIFromGeoEntityRepositoryImpl(it) }
}

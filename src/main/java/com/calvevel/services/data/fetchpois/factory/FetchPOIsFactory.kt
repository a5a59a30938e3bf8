/*
 * Assembles a POI-list repository from an OkHttp client. It creates a Retrofit instance on the
 * POIs-by-rubric base URL and generates the API proxy. That proxy is wrapped in the network
 * implementation with a default error mapper and handed to the repository.
 */
package com.calvevel.services.data.fetchpois.factory

import com.calvevel.services.data.fetchpois.datasource.network.FetchPOIsNetworkImpl
import com.calvevel.services.data.fetchpois.datasource.network.interfaces.FetchPOIsApi
import com.calvevel.services.data.fetchpois.repository.FetchPOIsRepositoryImpl
import com.calvevel.services.domain.fetchpois.repository.FetchPOIsRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

/**
 * Factory to create a [FetchPOIsRepository] instance.
 */
object FetchPOIsFactory {

    fun make(
        httpClient: OkHttpClient,
    ): FetchPOIsRepository =
        httpClient
            .run {
                // The supplied client is this inside run; a fresh Retrofit is built on every make
                // call, with the base URL read at that time.
                NetworkProvider.provideRetrofit(
                    httpClient = this,
                    baseUrl = PlatformConfig.getUrlPoisByRubric()
                )
            }
            .create(FetchPOIsApi::class.java)
            .let { FetchPOIsNetworkImpl(it, DefaultNetworkError()) }
            .let { FetchPOIsRepositoryImpl(it) }
}

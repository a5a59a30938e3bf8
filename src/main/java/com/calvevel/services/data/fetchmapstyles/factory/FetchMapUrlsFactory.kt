/*
 * Builds the map-styles repository by pointing Retrofit at the configured vector style base URL
 * over the given OkHttp client. That client is wrapped in FetchMapStylesNetworkImpl, which uses
 * DefaultNetworkError to map failures, and the wrapper is handed to the repository. Nothing is
 * cached, so each make call builds new instances.
 */
package com.calvevel.services.data.fetchmapstyles.factory

import com.calvevel.services.data.fetchmapstyles.datasource.network.FetchMapStylesNetworkImpl
import com.calvevel.services.data.fetchmapstyles.datasource.network.interfaces.FetchMapStylesApi
import com.calvevel.services.data.fetchmapstyles.repository.FetchMapStylesRepositoryImpl
import com.calvevel.services.domain.fetchmapstyles.repository.FetchMapStylesRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchMapUrlsFactory {
    fun make(httpClient: OkHttpClient): FetchMapStylesRepository {
        val mapsApi =
            NetworkProvider.provideRetrofit(
                httpClient,
                PlatformConfig.getUrlStyleVectoBase(),
            ).create(FetchMapStylesApi::class.java)
        val networkImpl =
            FetchMapStylesNetworkImpl(
                endpoint = mapsApi,
                fetchPOIException = DefaultNetworkError(),
            )
        return FetchMapStylesRepositoryImpl(
            network = networkImpl,
        )
    }
}

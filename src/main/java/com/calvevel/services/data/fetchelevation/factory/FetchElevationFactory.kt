/*
 * Builds an elevation repository in three layers: a Retrofit API created from the given OkHttp
 * client, a network data source paired with a default error handler, and a repository that wraps
 * that source. Each call to make creates new instances of all three.
 */
package com.calvevel.services.data.fetchelevation.factory

import com.calvevel.services.data.fetchelevation.datasource.network.FetchElevationNetworkImpl
import com.calvevel.services.data.fetchelevation.datasource.network.interfaces.FetchElevationApi
import com.calvevel.services.data.fetchelevation.repository.FetchElevationRepositoryImpl
import com.calvevel.services.domain.fetchelevation.repository.FetchElevationRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchElevationFactory {

    fun make(httpClient: OkHttpClient): FetchElevationRepository {
        // Only a trailing "elevation" is removed, so a configured URL ending in ".../elevation"
        // becomes a base ending at the preceding slash, while a URL without that suffix is used
        // unchanged.
        val baseUrl = PlatformConfig.getUrlElevation().removeSuffix("elevation")
        val api = NetworkProvider.provideRetrofit(httpClient, baseUrl)
            .create(FetchElevationApi::class.java)
        val networkError = DefaultNetworkError()
        val fetchElevationNetworkImpl = FetchElevationNetworkImpl(api, networkError)
        return FetchElevationRepositoryImpl(
            network = fetchElevationNetworkImpl
        )
    }
}

/*
 * Wires the elevation lookup chain for app-wide injection: a Retrofit service built from the
 * injected builder and converter feeds a network source with a default error handler, and that
 * source backs the repository. No provider is scoped, so each injection builds a fresh chain.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchelevation.datasource.network.FetchElevationNetworkImpl
import com.calvevel.services.data.fetchelevation.datasource.network.interfaces.FetchElevationApi
import com.calvevel.services.data.fetchelevation.datasource.network.interfaces.FetchElevationNetwork
import com.calvevel.services.data.fetchelevation.repository.FetchElevationRepositoryImpl
import com.calvevel.services.domain.fetchelevation.repository.FetchElevationRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.PlatformConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ElevationModule {

    /**
     * Removes a trailing "elevation" from the configured URL, so base/elevation becomes base/. A
     * URL without that suffix passes through unchanged, and Retrofit rejects a base URL whose path
     * does not end in a slash.
     */
    @Provides
    @JvmStatic
    fun provideElevationApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchElevationApi = retrofitBuilder
        .baseUrl(PlatformConfig.getUrlElevation().removeSuffix("elevation"))
        .addConverterFactory(converterFactory)
        .build()
        .create(FetchElevationApi::class.java)

    @Provides
    @JvmStatic
    fun provideElevationNetwork(api: FetchElevationApi): FetchElevationNetwork =
        FetchElevationNetworkImpl(api, DefaultNetworkError())

    @Provides
    @JvmStatic
    fun provideElevationRepository(network: FetchElevationNetwork): FetchElevationRepository =
        FetchElevationRepositoryImpl(network)

}

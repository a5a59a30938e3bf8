/*
 * Hilt module, installed in the singleton component, that builds the roadbook fetch chain. A
 * Retrofit API is built against the roadbook base URL and wrapped by a network data source that
 * maps failures through DefaultNetworkError, which the repository wraps in turn. Dagger orders the
 * calls by parameter type: requesting the repository pulls in the network, which pulls in the API.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchroadbook.datasource.network.FetchRoadbookNetworkImpl
import com.calvevel.services.data.fetchroadbook.datasource.network.interfaces.FetchRoadbookApi
import com.calvevel.services.data.fetchroadbook.datasource.network.interfaces.FetchRoadbookNetwork
import com.calvevel.services.data.fetchroadbook.repository.FetchRoadbookRepositoryImpl
import com.calvevel.services.domain.fetchroadbook.repository.FetchRoadbookRepository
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
object RoadbookModule {

    @Provides
    @JvmStatic
    @JvmName("provideRoadbookApi\$calvevel_services_release")
    internal fun provideRoadbookApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory,
    ): FetchRoadbookApi {
        // The trailing slash is appended because Retrofit rejects a base URL that does not end in
        // "/". The config value is therefore expected to come without one.
        return retrofitBuilder
            .baseUrl("${PlatformConfig.getUrlMultiPathRoadBook()}/")
            .addConverterFactory(converterFactory)
            .build()
            .create(FetchRoadbookApi::class.java)
    }

    @Provides
    @JvmStatic
    @JvmName("provideRoadbookNetwork\$calvevel_services_release")
    internal fun provideRoadbookNetwork(api: FetchRoadbookApi): FetchRoadbookNetwork =
        FetchRoadbookNetworkImpl(api, DefaultNetworkError())

    @Provides
    @JvmStatic
    fun provideRoadbookRepository(network: FetchRoadbookNetwork): FetchRoadbookRepository =
        FetchRoadbookRepositoryImpl(network)
}

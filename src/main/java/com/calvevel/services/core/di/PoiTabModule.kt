/*
 * Wires the POI tab feature into the Hilt singleton component. A Retrofit API feeds a network
 * source, which feeds the repository, and Dagger creates each piece when the next one asks for it.
 * Retrofit.Builder and Converter.Factory come from the component, and the unscoped providers give
 * each injection new objects.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchpoitab.datasource.network.FetchPOITabNetworkImpl
import com.calvevel.services.data.fetchpoitab.datasource.network.interfaces.FetchPOITabApi
import com.calvevel.services.data.fetchpoitab.datasource.network.interfaces.FetchPOITabNetwork
import com.calvevel.services.data.fetchpoitab.repository.FetchPOITabRepositoryImpl
import com.calvevel.services.domain.fetchpoitab.repository.FetchPOITabRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.PlatformConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmStatic
import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object PoiTabModule {

    @Provides
    @JvmStatic
    @JvmName("providePOITabApi\$calvevel_services_release")
    internal fun providePOITabApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchPOITabApi {
        // Shares the POI-by-id base URL with PoiFromGeoEntityModule but creates its own Retrofit
        // instance. The URL is used as is, so it must end in "/" for build to succeed.
        return retrofitBuilder
            .baseUrl(PlatformConfig.getUrlPoiById())
            .addConverterFactory(converterFactory)
            .build()
            .create(FetchPOITabApi::class.java)
    }

    @Provides
    @JvmStatic
    @JvmName("providePOITabNetwork\$calvevel_services_release")
    internal fun providePOITabNetwork(api: FetchPOITabApi): FetchPOITabNetwork {
        // A new DefaultNetworkError is constructed for every call.
        return FetchPOITabNetworkImpl(api, DefaultNetworkError() )
    }


    @Provides
    @JvmStatic
    fun providePOITabRepository(
        network: FetchPOITabNetwork
    ): FetchPOITabRepository {
        // The network source is the repository's only dependency.
        return FetchPOITabRepositoryImpl(network)
    }
}

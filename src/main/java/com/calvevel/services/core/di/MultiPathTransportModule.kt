/*
 * Provides the multi-path transport chain to the Hilt singleton component: a Retrofit API, then a
 * network data source, then the repository, with no local storage step. Dagger builds each link on
 * demand when the repository is requested, and it takes Retrofit.Builder and Converter.Factory
 * from the component. Because the providers are unscoped, every injection receives fresh objects.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchmultipathtransport.datasource.network.FetchMultiPathTransportNetworkImpl
import com.calvevel.services.data.fetchmultipathtransport.datasource.network.interfaces.FetchMultiPathTransportApi
import com.calvevel.services.data.fetchmultipathtransport.datasource.network.interfaces.FetchMultiPathTransportNetwork
import com.calvevel.services.data.fetchmultipathtransport.repository.FetchMultiPathTransportRepositoryImpl
import com.calvevel.services.domain.fetchmultipathtransport.repository.FetchMultiPathTransportRepository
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
object MultiPathTransportModule {

    @Provides
    @JvmStatic
    @JvmName("provideMultiPathTransportApi\$calvevel_services_release")
    internal fun provideMultiPathTransportApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchMultiPathTransportApi {
        // Drops one trailing "transports" so calls resolve against the parent path, for example
        // "a/api/transports" becomes "a/api/". A URL ending in "transports/" is left as it is. The
        // result must end in a slash, or Retrofit's build throws IllegalArgumentException.
        return retrofitBuilder
            .baseUrl(PlatformConfig.getUrlMultiPathTransports().removeSuffix("transports"))
            .addConverterFactory(converterFactory)
            .build()
            .create(FetchMultiPathTransportApi::class.java)
    }

    @Provides
    @JvmStatic
    @JvmName("provideMultiPathTransportNetwork\$calvevel_services_release")
    internal fun provideMultiPathTransportNetwork(api: FetchMultiPathTransportApi): FetchMultiPathTransportNetwork {
        // A new DefaultNetworkError is created for every network instance built.
        return FetchMultiPathTransportNetworkImpl(api, DefaultNetworkError())
    }

    @Provides
    @JvmStatic
    fun provideMultiPathTransportRepository(
        network: FetchMultiPathTransportNetwork,
    ): FetchMultiPathTransportRepository {
        // Only the network source is injected, so unlike the route repository this one has no
        // database dependency.
        return FetchMultiPathTransportRepositoryImpl(network)
    }
}

/*
 * Builds the POI fetching chain for the Hilt singleton component: a Retrofit API on the rubric
 * URL, a network source wrapping it, and a repository using that source. Dagger creates the links
 * on request from the component's Retrofit.Builder and Converter.Factory, and no scope is
 * declared, so each injection gets new objects.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchpois.datasource.network.FetchPOIsNetworkImpl
import com.calvevel.services.data.fetchpois.datasource.network.interfaces.FetchPOIsApi
import com.calvevel.services.data.fetchpois.datasource.network.interfaces.FetchPOIsNetwork
import com.calvevel.services.data.fetchpois.repository.FetchPOIsRepositoryImpl
import com.calvevel.services.domain.fetchpois.repository.FetchPOIsRepository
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
object PoisModule {
    @Provides
    @JvmStatic
    @JvmName("providePOIsApi\$calvevel_services_release")
    internal fun providePOIsApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchPOIsApi {
        // Uses the rubric URL exactly as configured, so it must end in "/" or Retrofit's build
        // throws.
        return retrofitBuilder
            .baseUrl(PlatformConfig.getUrlPoisByRubric())
            .addConverterFactory(converterFactory)
            .build()
            .create(FetchPOIsApi::class.java)
    }

    @Provides
    @JvmStatic
    @JvmName("providePOIsNetwork\$calvevel_services_release")
    internal fun providePOIsNetwork(api: FetchPOIsApi): FetchPOIsNetwork {
        // Pairs the API with a new DefaultNetworkError.
        return FetchPOIsNetworkImpl(api, DefaultNetworkError())
    }

    @Provides
    @JvmStatic
    fun providePOIsRepository(
        network: FetchPOIsNetwork
    ): FetchPOIsRepository {
        // The repository is built from the network source alone.
        return FetchPOIsRepositoryImpl(network)
    }
}

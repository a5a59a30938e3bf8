/*
 * Provides the POIs-by-journey chain to the Hilt singleton component: a Retrofit API built from
 * the journey URL, a network source around it and a repository on top. Dagger resolves the chain
 * from the repository request and needs Retrofit.Builder and Converter.Factory from the component.
 * The bindings are unscoped, so repeated injection creates new instances.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchpoisbyjourney.datasource.network.FetchPOIsByJourneyNetworkImpl
import com.calvevel.services.data.fetchpoisbyjourney.datasource.network.interfaces.FetchPOIsByJourneyApi
import com.calvevel.services.data.fetchpoisbyjourney.datasource.network.interfaces.FetchPOIsByJourneyNetwork
import com.calvevel.services.data.fetchpoisbyjourney.repository.FetchPOIsByJourneyRepositoryImpl
import com.calvevel.services.domain.fetchpoisbyjourney.repository.FetchPOIsByJourneyRepository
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
object PoisByJourneyModule {

    @Provides
    @JvmStatic
    @JvmName("providePOIsByJourneyApi\$calvevel_services_release")
    internal fun providePOIsByJourneyApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchPOIsByJourneyApi {
        // Strips one trailing "journey" so endpoints resolve against the parent path, for example
        // "a/pois/journey" becomes "a/pois/". A URL ending in "journey/" or in another word is
        // kept unchanged, and Retrofit's build throws if the result lacks a trailing slash.
        return retrofitBuilder
            .baseUrl(PlatformConfig.getUrlPoisByJourney().removeSuffix("journey"))
            .addConverterFactory(converterFactory)
            .build()
            .create(FetchPOIsByJourneyApi::class.java)
    }

    @Provides
    @JvmStatic
    @JvmName("providePOIsByJourneyNetwork\$calvevel_services_release")
    internal fun providePOIsByJourneyNetwork(api: FetchPOIsByJourneyApi): FetchPOIsByJourneyNetwork {
        // Each call gives the network source its own DefaultNetworkError.
        return FetchPOIsByJourneyNetworkImpl(api, DefaultNetworkError() )
    }


    @Provides
    @JvmStatic
    fun providePOIsByJourneyRepository(
        network: FetchPOIsByJourneyNetwork
    ): FetchPOIsByJourneyRepository {
        // Only the network source is injected, so the repository has no local storage.
        return FetchPOIsByJourneyRepositoryImpl(network)
    }
}

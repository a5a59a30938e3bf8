/*
 * Supplies four itinerary API clients as application-wide singletons, each a Retrofit proxy built
 * from a Retrofit instance chosen by a qualifier. Three of them share the @BffKotlinRetrofit
 * instance, and so they share its configuration. The query-itineraries client alone is built from
 * the @BffAdvertisingRetrofit instance.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.api.bff.BffAdvertisingRetrofit
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.ItinerariesGetProvidersApi
import fr.galrotec.library.api.bff.generated.apis.ItinerariesItinerariesStreamApi
import fr.galrotec.library.api.bff.generated.apis.ItinerariesQueryItinerariesApi
import fr.galrotec.library.api.bff.generated.apis.ItinerariesQueryTravelTimeApi

import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Auto-generated DI module for API group: Itineraries
 */
@Module
@InstallIn(SingletonComponent::class)
object ItinerariesModule {

    @Provides
    @Singleton
    fun provideGetProvidersApi(@BffKotlinRetrofit retrofit: Retrofit): ItinerariesGetProvidersApi {
        return retrofit.create(ItinerariesGetProvidersApi::class.java)
    }

    @Provides
    @Singleton
    fun provideItinerariesStreamApi(@BffKotlinRetrofit retrofit: Retrofit): ItinerariesItinerariesStreamApi {
        return retrofit.create(ItinerariesItinerariesStreamApi::class.java)
    }

    @Provides
    @Singleton
    fun provideQueryTravelTimeApi(@BffKotlinRetrofit retrofit: Retrofit): ItinerariesQueryTravelTimeApi {
        return retrofit.create(ItinerariesQueryTravelTimeApi::class.java)
    }

    @Provides
    @Singleton
    fun provideQueryItinerariesApi(@BffAdvertisingRetrofit retrofit: Retrofit): ItinerariesQueryItinerariesApi {
        return retrofit.create(ItinerariesQueryItinerariesApi::class.java)
    }

}

/*
 * Makes the three offer API clients injectable across the app, each a Retrofit-created
 * implementation of its interface backed by the @BffKotlinRetrofit instance. Every provider is
 * scoped @Singleton, so repeated injections share one proxy rather than asking Retrofit for a new
 * one.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.OffersGetMicromobilityProvidersApi
import fr.galrotec.library.api.bff.generated.apis.OffersSearchMicromobilityOfferApi

import javax.inject.Singleton

import retrofit2.Retrofit
import fr.galrotec.library.api.bff.generated.apis.OffersSearchVtcOffersApi

/**
 * Auto-generated DI module for API group: Offers
 */
@Module
@InstallIn(SingletonComponent::class)
object OffersModule {

    @Provides
    @Singleton
    fun provideGetMicromobilityProvidersApi(@BffKotlinRetrofit retrofit: Retrofit): OffersGetMicromobilityProvidersApi {
        return retrofit.create(OffersGetMicromobilityProvidersApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSearchMicromobilityOfferApi(@BffKotlinRetrofit retrofit: Retrofit): OffersSearchMicromobilityOfferApi {
        return retrofit.create(OffersSearchMicromobilityOfferApi::class.java)
    }

    /**
     * retrofit.create throws IllegalArgumentException if the class passed is not an interface, so
     * this type must stay a Retrofit interface for the provider to succeed.
     */
    @Provides
    @Singleton
    fun provideSearchVtcOffersApi(@BffKotlinRetrofit retrofit: Retrofit): OffersSearchVtcOffersApi {
        return retrofit.create(OffersSearchVtcOffersApi::class.java)
    }
}

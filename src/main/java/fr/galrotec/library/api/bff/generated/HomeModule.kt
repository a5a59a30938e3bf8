/*
 * Exposes the home data API to the whole application: Hilt passes in the @BffKotlinRetrofit
 * Retrofit, which builds a proxy for the interface once, and every later injection reuses that
 * proxy.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.HomeHomeDataApi

import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Auto-generated DI module for API group: Home
 */
@Module
@InstallIn(SingletonComponent::class)
object HomeModule {

    @Provides
    @Singleton
    fun provideHomeDataApi(@BffKotlinRetrofit retrofit: Retrofit): HomeHomeDataApi {
        return retrofit.create(HomeHomeDataApi::class.java)
    }

}

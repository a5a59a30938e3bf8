/*
 * Binds the micromobility-zones query API for the whole application. On first injection, Hilt
 * passes in the @BffKotlinRetrofit Retrofit and asks it to implement the interface, and the
 * @Singleton scope caches the resulting proxy.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.MicromobilityZonesQueryMicromobilityZonesApi

import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Auto-generated DI module for API group: MicromobilityZones
 */
@Module
@InstallIn(SingletonComponent::class)
object MicromobilityZonesModule {

    @Provides
    @Singleton
    fun provideQueryMicromobilityZonesApi(@BffKotlinRetrofit retrofit: Retrofit): MicromobilityZonesQueryMicromobilityZonesApi {
        return retrofit.create(MicromobilityZonesQueryMicromobilityZonesApi::class.java)
    }

}

/*
 * Registers seven points-of-interest API clients with Hilt's singleton component, each produced by
 * handing its interface class to the @BffKotlinRetrofit Retrofit. Consumers inject the interfaces
 * directly and never see Retrofit, while the qualifier keeps these providers from picking up any
 * other Retrofit binding in the graph. Each proxy is built on first injection and then reused, so
 * every consumer shares one instance.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestGetAroundMeMenuApi
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestGetPoiStaticDetailsApi
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestGetRailStationsAccessesApi
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryMicromobilityPoisApi
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryPoisApi
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryStaticPoisApi
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestSearchPoisApi

import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Auto-generated DI module for API group: PointsOfInterest
 */
@Module
@InstallIn(SingletonComponent::class)
object PointsOfInterestModule {

    @Provides
    @Singleton
    fun provideGetAroundMeMenuApi(@BffKotlinRetrofit retrofit: Retrofit): PointsOfInterestGetAroundMeMenuApi {
        return retrofit.create(PointsOfInterestGetAroundMeMenuApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetPoiStaticDetailsApi(@BffKotlinRetrofit retrofit: Retrofit): PointsOfInterestGetPoiStaticDetailsApi {
        return retrofit.create(PointsOfInterestGetPoiStaticDetailsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetRailStationsAccessesApi(@BffKotlinRetrofit retrofit: Retrofit): PointsOfInterestGetRailStationsAccessesApi {
        return retrofit.create(PointsOfInterestGetRailStationsAccessesApi::class.java)
    }

    @Provides
    @Singleton
    fun provideQueryMicromobilityPoisApi(@BffKotlinRetrofit retrofit: Retrofit): PointsOfInterestQueryMicromobilityPoisApi {
        return retrofit.create(PointsOfInterestQueryMicromobilityPoisApi::class.java)
    }

    @Provides
    @Singleton
    fun provideQueryPoisApi(@BffKotlinRetrofit retrofit: Retrofit): PointsOfInterestQueryPoisApi {
        return retrofit.create(PointsOfInterestQueryPoisApi::class.java)
    }

    @Provides
    @Singleton
    fun provideQueryStaticPoisApi(@BffKotlinRetrofit retrofit: Retrofit): PointsOfInterestQueryStaticPoisApi {
        return retrofit.create(PointsOfInterestQueryStaticPoisApi::class.java)
    }

    /**
     * Searching and querying POIs use separate interfaces and therefore separate proxies, though
     * both go through the same Retrofit instance and its client settings.
     */
    @Provides
    @Singleton
    fun provideSearchPoisApi(@BffKotlinRetrofit retrofit: Retrofit): PointsOfInterestSearchPoisApi {
        return retrofit.create(PointsOfInterestSearchPoisApi::class.java)
    }

}

/*
 * Binds the roadmap data API into the application-wide Hilt graph: the @BffKotlinRetrofit Retrofit
 * builds a proxy for the interface on first injection, and the @Singleton scope keeps that single
 * proxy for all later consumers.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.RoadmapRoadmapDataApi

import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Auto-generated DI module for API group: Roadmap
 */
@Module
@InstallIn(SingletonComponent::class)
object RoadmapModule {

    @Provides
    @Singleton
    fun provideRoadmapDataApi(@BffKotlinRetrofit retrofit: Retrofit): RoadmapRoadmapDataApi {
        return retrofit.create(RoadmapRoadmapDataApi::class.java)
    }

}

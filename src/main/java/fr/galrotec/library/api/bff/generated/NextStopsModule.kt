package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.NextStopsPreviewNextStopsBatchApi
import fr.galrotec.library.api.bff.generated.apis.NextStopsViewNextStopsApi

import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Auto-generated DI module for API group: NextStops
 */
@Module
@InstallIn(SingletonComponent::class)
object NextStopsModule {

    /**
     * Scoped to SingletonComponent, so one proxy lives for the whole application and every
     * injection site shares it.
     */
    @Provides
    @Singleton
    fun providePreviewNextStopsBatchApi(@BffKotlinRetrofit retrofit: Retrofit): NextStopsPreviewNextStopsBatchApi {
        return retrofit.create(NextStopsPreviewNextStopsBatchApi::class.java)
    }

    /**
     * Uses the same qualified Retrofit as the batch API, so both share its base URL and
     * converters.
     */
    @Provides
    @Singleton
    fun provideViewNextStopsApi(@BffKotlinRetrofit retrofit: Retrofit): NextStopsViewNextStopsApi {
        return retrofit.create(NextStopsViewNextStopsApi::class.java)
    }

}

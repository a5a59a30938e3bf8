/*
 * Provides six next-stops API clients, all built on the @BffKotlinRetrofit Retrofit instance and
 * scoped to the application singleton component. The providers are independent of each other:
 * Dagger calls one only when something first injects its return type, then hands the same proxy to
 * every later consumer. Each return type is bound here, so binding one of these interfaces again
 * in another module installed in the same component makes Dagger fail at compile time with a
 * duplicate binding.
 */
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
import fr.galrotec.library.api.bff.generated.apis.NextStopsGetBusNextStopsStopPointIdApi
import fr.galrotec.library.api.bff.generated.apis.NextStopsGetFirstLastStopsApi
import fr.galrotec.library.api.bff.generated.apis.NextStopsPreviewNextStopsApi
import fr.galrotec.library.api.bff.generated.apis.NextStopsQueryFirstLastStopsApi

/**
 * Auto-generated DI module for API group: NextStops
 */
@Module
@InstallIn(SingletonComponent::class)
object NextStopsModule {

    @Provides
    @Singleton
    fun providePreviewNextStopsBatchApi(@BffKotlinRetrofit retrofit: Retrofit): NextStopsPreviewNextStopsBatchApi {
        return retrofit.create(NextStopsPreviewNextStopsBatchApi::class.java)
    }

    @Provides
    @Singleton
    fun provideViewNextStopsApi(@BffKotlinRetrofit retrofit: Retrofit): NextStopsViewNextStopsApi {
        return retrofit.create(NextStopsViewNextStopsApi::class.java)
    }

    /**
     * The stop point id appears only in the interface name; this provider takes no id, and the
     * proxy it returns is shared by all callers.
     */
    @Provides
    @Singleton
    fun provideGetBusNextStopsStopPointIdApi(@BffKotlinRetrofit retrofit: Retrofit): NextStopsGetBusNextStopsStopPointIdApi {
        return retrofit.create(NextStopsGetBusNextStopsStopPointIdApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetFirstLastStopsApi(@BffKotlinRetrofit retrofit: Retrofit): NextStopsGetFirstLastStopsApi {
        return retrofit.create(NextStopsGetFirstLastStopsApi::class.java)
    }

    @Provides
    @Singleton
    fun providePreviewNextStopsApi(@BffKotlinRetrofit retrofit: Retrofit): NextStopsPreviewNextStopsApi {
        return retrofit.create(NextStopsPreviewNextStopsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideQueryFirstLastStopsApi(@BffKotlinRetrofit retrofit: Retrofit): NextStopsQueryFirstLastStopsApi {
        return retrofit.create(NextStopsQueryFirstLastStopsApi::class.java)
    }
}

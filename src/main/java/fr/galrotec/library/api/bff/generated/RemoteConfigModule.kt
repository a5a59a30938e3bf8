/*
 * Supplies the three remote-configuration API clients from the shared @BffKotlinRetrofit Retrofit,
 * each exposed under its own interface type. Each client is created once, on first injection, and
 * the @Singleton scope then caches it for the lifetime of the application component.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.RemoteConfigGetAppsRemoteConfigApi

import javax.inject.Singleton

import retrofit2.Retrofit
import fr.galrotec.library.api.bff.generated.apis.RemoteConfigGetWebFileRemoteConfigApi
import fr.galrotec.library.api.bff.generated.apis.RemoteConfigGetWebRemoteConfigApi

/**
 * Auto-generated DI module for API group: RemoteConfig
 */
@Module
@InstallIn(SingletonComponent::class)
object RemoteConfigModule {

    @Provides
    @Singleton
    fun provideGetAppsRemoteConfigApi(@BffKotlinRetrofit retrofit: Retrofit): RemoteConfigGetAppsRemoteConfigApi {
        return retrofit.create(RemoteConfigGetAppsRemoteConfigApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetWebFileRemoteConfigApi(@BffKotlinRetrofit retrofit: Retrofit): RemoteConfigGetWebFileRemoteConfigApi {
        return retrofit.create(RemoteConfigGetWebFileRemoteConfigApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetWebRemoteConfigApi(@BffKotlinRetrofit retrofit: Retrofit): RemoteConfigGetWebRemoteConfigApi {
        return retrofit.create(RemoteConfigGetWebRemoteConfigApi::class.java)
    }
}

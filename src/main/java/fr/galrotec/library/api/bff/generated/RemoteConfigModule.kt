package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.RemoteConfigGetAppsRemoteConfigApi

import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Auto-generated DI module for API group: RemoteConfig
 */
@Module
@InstallIn(SingletonComponent::class)
object RemoteConfigModule {

    /**
     * This proxy can only be built once the qualified Retrofit binding is available, since it
     * depends on that Retrofit like every other API here.
     */
    @Provides
    @Singleton
    fun provideGetAppsRemoteConfigApi(@BffKotlinRetrofit retrofit: Retrofit): RemoteConfigGetAppsRemoteConfigApi {
        return retrofit.create(RemoteConfigGetAppsRemoteConfigApi::class.java)
    }

}

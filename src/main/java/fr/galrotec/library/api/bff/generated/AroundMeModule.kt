/*
 * Publishes the four around-me lookup services to Hilt, all built from the same
 * BffKotlinRetrofit-qualified Retrofit binding. Each provider is a @Singleton in
 * SingletonComponent, so any class that injects one of these interfaces gets the same proxy
 * instance. The proxies share that Retrofit's configuration.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.AroundMeAroundMeDataApi
import fr.galrotec.library.api.bff.generated.apis.AroundMeGetBusStationAroundMeApi
import fr.galrotec.library.api.bff.generated.apis.AroundMeGetRailStationAroundMeApi
import fr.galrotec.library.api.bff.generated.apis.AroundMeQueryLinesAroundMeApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
public object AroundMeModule {
    /**
     * retrofit.create only checks that the class is an interface. Retrofit parses a method's
     * endpoint annotations when that method is first called, unless the Retrofit was built to
     * validate eagerly, so a bad annotation shows up on first call rather than at injection.
     */
    @Provides
    @Singleton
    public fun provideAroundMeDataApi(@BffKotlinRetrofit retrofit: Retrofit):
            AroundMeAroundMeDataApi = retrofit.create(AroundMeAroundMeDataApi::class.java)

    @Provides
    @Singleton
    public fun provideGetBusStationAroundMeApi(@BffKotlinRetrofit retrofit: Retrofit):
            AroundMeGetBusStationAroundMeApi = retrofit.create(AroundMeGetBusStationAroundMeApi::class.java)

    @Provides
    @Singleton
    public fun provideGetRailStationAroundMeApi(@BffKotlinRetrofit retrofit: Retrofit):
            AroundMeGetRailStationAroundMeApi = retrofit.create(AroundMeGetRailStationAroundMeApi::class.java)

    @Provides
    @Singleton
    public fun provideQueryLinesAroundMeApi(@BffKotlinRetrofit retrofit: Retrofit):
            AroundMeQueryLinesAroundMeApi = retrofit.create(AroundMeQueryLinesAroundMeApi::class.java)
}

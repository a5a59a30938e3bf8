/*
 * Builds Retrofit service proxies for seven schedule endpoint interfaces and binds them in Hilt's
 * application-wide singleton component. Every provider takes the Retrofit instance bound under the
 * @BffKotlinRetrofit qualifier, so all seven share that client's base URL, converters and call
 * handling. A consumer that injects any of these interfaces receives the proxy created here.
 * Because of @Singleton, Dagger calls each provider at most once per component and then hands out
 * the same object to every injection site.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetBusStationSchedulesApi
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesLineApi
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesRailStationApi
import fr.galrotec.library.api.bff.generated.apis.SchedulesSchedulesTransitsQueryApi
import javax.inject.Singleton
import retrofit2.Retrofit
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesAreaApi
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesRailStationsAccessesApi
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesTransitApi

@Module
@InstallIn(SingletonComponent::class)
public object SchedulesModule {
    @Provides
    @Singleton
    public fun provideGetBusStationSchedulesApi(
        @BffKotlinRetrofit retrofit: Retrofit
    ): SchedulesGetBusStationSchedulesApi {
        // Retrofit.create returns a dynamic proxy whose methods turn the interface's annotations
        // into HTTP calls, and it throws if the class passed in is not an interface.
        return retrofit.create(SchedulesGetBusStationSchedulesApi::class.java)
    }
    @Provides
    @Singleton
    public fun provideGetSchedulesLineApi(
        @BffKotlinRetrofit retrofit: Retrofit
    ): SchedulesGetSchedulesLineApi {
        return retrofit.create(SchedulesGetSchedulesLineApi::class.java)
    }
    @Provides
    @Singleton
    public fun provideGetSchedulesRailStationApi(
        @BffKotlinRetrofit retrofit: Retrofit
    ): SchedulesGetSchedulesRailStationApi {
        return retrofit.create(SchedulesGetSchedulesRailStationApi::class.java)
    }
    @Provides
    @Singleton
    public fun provideSchedulesTransitsQueryApi(
        @BffKotlinRetrofit retrofit: Retrofit
    ): SchedulesSchedulesTransitsQueryApi {
        return retrofit.create(SchedulesSchedulesTransitsQueryApi::class.java)
    }

    /**
     * These three providers leave out the public modifier, but that changes nothing, since Kotlin
     * members are public by default.
     */
    @Provides
    @Singleton
    fun provideGetSchedulesAreaApi(@BffKotlinRetrofit retrofit: Retrofit): SchedulesGetSchedulesAreaApi {
        return retrofit.create(SchedulesGetSchedulesAreaApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetSchedulesRailStationsAccessesApi(@BffKotlinRetrofit retrofit: Retrofit): SchedulesGetSchedulesRailStationsAccessesApi {
        return retrofit.create(SchedulesGetSchedulesRailStationsAccessesApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetSchedulesTransitApi(@BffKotlinRetrofit retrofit: Retrofit): SchedulesGetSchedulesTransitApi {
        return retrofit.create(SchedulesGetSchedulesTransitApi::class.java)
    }
}

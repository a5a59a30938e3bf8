/*
 * Supplies the docking station services (station data, point-of-interest queries and batch
 * lookups) as application-wide singleton Retrofit proxies. All three come from the
 * BffKotlinRetrofit-qualified Retrofit. Hilt builds each proxy on first request and hands the same
 * instance to every later injection point.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.DockingStationsDockingStationsApi
import fr.galrotec.library.api.bff.generated.apis.DockingStationsQueryDockingStationsPoisApi
import javax.inject.Singleton
import retrofit2.Retrofit
import fr.galrotec.library.api.bff.generated.apis.DockingStationsBatchDockingStationsApi

@Module
@InstallIn(SingletonComponent::class)
public object DockingStationsModule {
    @Provides
    @Singleton
    public fun provideDockingStationsApi(@BffKotlinRetrofit retrofit: Retrofit):
            DockingStationsDockingStationsApi =
            retrofit.create(DockingStationsDockingStationsApi::class.java)

    @Provides
    @Singleton
    public fun provideQueryDockingStationsPoisApi(@BffKotlinRetrofit retrofit: Retrofit):
            DockingStationsQueryDockingStationsPoisApi =
            retrofit.create(DockingStationsQueryDockingStationsPoisApi::class.java)

    /**
     * The block-bodied form here is equivalent to the expression-bodied providers above. It adds
     * no extra setup around retrofit.create.
     */
    @Provides
    @Singleton
    fun provideBatchDockingStationsApi(@BffKotlinRetrofit retrofit: Retrofit): DockingStationsBatchDockingStationsApi {
        return retrofit.create(DockingStationsBatchDockingStationsApi::class.java)
    }
}

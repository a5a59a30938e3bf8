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
}

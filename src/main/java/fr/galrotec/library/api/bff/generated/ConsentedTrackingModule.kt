/*
 * Binds the consented tracking event service as a single Retrofit proxy, created from the
 * BffKotlinRetrofit-qualified Retrofit and reused for the lifetime of the application component.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.ConsentedTrackingEventApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
public object ConsentedTrackingModule {
    @Provides
    @Singleton
    public fun provideEventApi(@BffKotlinRetrofit retrofit: Retrofit): ConsentedTrackingEventApi =
            retrofit.create(ConsentedTrackingEventApi::class.java)
}

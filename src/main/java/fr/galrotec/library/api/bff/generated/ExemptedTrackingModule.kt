/*
 * Binds the exempted tracking event service as a singleton Retrofit proxy, created from the
 * BffKotlinRetrofit-qualified Retrofit and shared by every class that injects it.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.ExemptedTrackingTrackEventApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
public object ExemptedTrackingModule {
    @Provides
    @Singleton
    public fun provideTrackEventApi(@BffKotlinRetrofit retrofit: Retrofit):
            ExemptedTrackingTrackEventApi =
            retrofit.create(ExemptedTrackingTrackEventApi::class.java)
}

/*
 * Binds the analytics tracking service interface as one application-wide Retrofit proxy, built
 * from the BffKotlinRetrofit-qualified Retrofit. If no binding exists for that qualified Retrofit,
 * the Dagger graph fails at compile time.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.AnalyticsTrackingAnalyticsTrackingApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
public object AnalyticsTrackingModule {
    @Provides
    @Singleton
    public fun provideAnalyticsTrackingApi(@BffKotlinRetrofit retrofit: Retrofit):
            AnalyticsTrackingAnalyticsTrackingApi = retrofit.create(AnalyticsTrackingAnalyticsTrackingApi::class.java)
}

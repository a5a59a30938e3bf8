/*
 * Exposes the two line-situation endpoint interfaces to Hilt as application-wide singletons. Each
 * is created by Retrofit.create on the instance qualified with @BffKotlinRetrofit, so both share
 * that client's configuration, and @Singleton keeps each one built at most once per component no
 * matter how many classes inject it.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.SituationsLineSituationsApi
import fr.galrotec.library.api.bff.generated.apis.SituationsLineSituationsByLineIdApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
public object SituationsModule {
    @Provides
    @Singleton
    public fun provideLineSituationsApi(
        @BffKotlinRetrofit retrofit: Retrofit
    ): SituationsLineSituationsApi {
        return retrofit.create(SituationsLineSituationsApi::class.java)
    }
    @Provides
    @Singleton
    public fun provideLineSituationsByLineIdApi(
        @BffKotlinRetrofit retrofit: Retrofit
    ): SituationsLineSituationsByLineIdApi {
        return retrofit.create(SituationsLineSituationsByLineIdApi::class.java)
    }
}

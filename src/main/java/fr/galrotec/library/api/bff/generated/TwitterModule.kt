/*
 * Hilt module installed in the singleton component that builds the Twitter line-thread API from
 * the Retrofit qualified with BffKotlinRetrofit, so one shared TwitterGetLineTwitterThreadApi
 * instance is injected wherever it is requested.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.TwitterGetLineTwitterThreadApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
internal object TwitterModule {

    @Provides
    @Singleton
    fun provideGetLineTwitterThreadApi(
        @BffKotlinRetrofit retrofit: Retrofit
    ): TwitterGetLineTwitterThreadApi {
        return retrofit.create(TwitterGetLineTwitterThreadApi::class.java)
    }
}

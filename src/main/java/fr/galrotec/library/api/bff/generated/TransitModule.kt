/*
 * Supplies the transit area and transit layer endpoint interfaces to Hilt's singleton component.
 * Each is built by Retrofit.create from the @BffKotlinRetrofit instance, so both share its base
 * URL and converters, and @Singleton makes Dagger reuse the first proxy it creates for every later
 * injection.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitAreaApi
import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitLayerApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
public object TransitModule {
    @Provides
    @Singleton
    public fun provideGetTransitAreaApi(
        @BffKotlinRetrofit retrofit: Retrofit
    ): TransitGetTransitAreaApi {
        return retrofit.create(TransitGetTransitAreaApi::class.java)
    }
    @Provides
    @Singleton
    public fun provideGetTransitLayerApi(
        @BffKotlinRetrofit retrofit: Retrofit
    ): TransitGetTransitLayerApi {
        return retrofit.create(TransitGetTransitLayerApi::class.java)
    }
}

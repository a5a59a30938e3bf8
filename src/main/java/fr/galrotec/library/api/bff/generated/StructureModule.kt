/*
 * Registers four structure endpoint interfaces with Hilt's singleton component. Each provider
 * turns its interface into a Retrofit proxy using the instance qualified with @BffKotlinRetrofit,
 * so all four use that client's base URL and converters. @Singleton keeps one proxy per component
 * for every injection site.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.StructureGetLinesApi
import fr.galrotec.library.api.bff.generated.apis.StructureSearchLinesApi
import javax.inject.Singleton
import retrofit2.Retrofit
import fr.galrotec.library.api.bff.generated.apis.StructureGetStopPlaceApi
import fr.galrotec.library.api.bff.generated.apis.StructureGetStopPointApi

@Module
@InstallIn(SingletonComponent::class)
public object StructureModule {
    @Provides
    @Singleton
    public fun provideGetLinesApi(
        @BffKotlinRetrofit retrofit: Retrofit
    ): StructureGetLinesApi {
        return retrofit.create(StructureGetLinesApi::class.java)
    }
    @Provides
    @Singleton
    public fun provideSearchLinesApi(
        @BffKotlinRetrofit retrofit: Retrofit
    ): StructureSearchLinesApi {
        return retrofit.create(StructureSearchLinesApi::class.java)
    }

    /**
     * This provider and the next drop the public modifier, which still leaves them public because
     * that is Kotlin's default visibility; Hilt handles them like the ones above.
     */
    @Provides
    @Singleton
    fun provideGetStopPlaceApi(@BffKotlinRetrofit retrofit: Retrofit): StructureGetStopPlaceApi {
        return retrofit.create(StructureGetStopPlaceApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetStopPointApi(@BffKotlinRetrofit retrofit: Retrofit): StructureGetStopPointApi {
        return retrofit.create(StructureGetStopPointApi::class.java)
    }
}

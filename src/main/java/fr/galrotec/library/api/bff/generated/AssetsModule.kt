/*
 * Supplies the asset-related services (line maps, maps, icon metadata and line timetables) as
 * singleton Retrofit proxies created from the BffKotlinRetrofit-qualified Retrofit. Hilt resolves
 * each interface by its return type. A class that needs one of these services injects the
 * interface and never calls these functions directly.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.AssetsGetLineMapApi
import fr.galrotec.library.api.bff.generated.apis.AssetsGetMapsApi
import javax.inject.Singleton
import retrofit2.Retrofit
import fr.galrotec.library.api.bff.generated.apis.AssetsGetIconsMetadataApi
import fr.galrotec.library.api.bff.generated.apis.AssetsGetLineTimetableApi

@Module
@InstallIn(SingletonComponent::class)
public object AssetsModule {
    @Provides
    @Singleton
    public fun provideGetLineMapApi(@BffKotlinRetrofit retrofit: Retrofit): AssetsGetLineMapApi =
            retrofit.create(AssetsGetLineMapApi::class.java)

    @Provides
    @Singleton
    public fun provideGetMapsApi(@BffKotlinRetrofit retrofit: Retrofit): AssetsGetMapsApi =
            retrofit.create(AssetsGetMapsApi::class.java)

    /**
     * The block body with an explicit return behaves the same as the expression bodies above. Both
     * forms yield one cached proxy per application component.
     */
    @Provides
    @Singleton
    fun provideGetIconsMetadataApi(@BffKotlinRetrofit retrofit: Retrofit): AssetsGetIconsMetadataApi {
        return retrofit.create(AssetsGetIconsMetadataApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetLineTimetableApi(@BffKotlinRetrofit retrofit: Retrofit): AssetsGetLineTimetableApi {
        return retrofit.create(AssetsGetLineTimetableApi::class.java)
    }
}

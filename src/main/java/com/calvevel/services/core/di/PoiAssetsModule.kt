/*
 * Builds the POI assets feature for the Hilt singleton component, combining a remote source with a
 * local data store. The Retrofit API, built from the categories menu URL, feeds the network
 * source, and the repository receives both that source and the data store. The module object is
 * itself internal. Its providers are unscoped, so each injection creates new objects, and
 * Retrofit.Builder and Converter.Factory must come from the component.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchpoiassets.datasource.local.POIsAssetsDataStore
import com.calvevel.services.data.fetchpoiassets.datasource.network.FetchPOIsAssetsNetworkImpl
import com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces.FetchPOIsAssetsApi
import com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces.FetchPOIsAssetsNetwork
import com.calvevel.services.data.fetchpoiassets.repository.FetchPOIsAssetsRepositoryImpl
import com.calvevel.services.domain.fetchpoiassets.repository.FetchPOIsAssetsRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.PlatformConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmStatic
import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
internal object PoiAssetsModule {
    @Provides
    @JvmStatic
    @JvmName("providePoiAssetsApi\$calvevel_services_release")
    internal fun providePoiAssetsApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchPOIsAssetsApi {
        // Removes the trailing file name "hexagone.mobile.json" so the API resolves files relative
        // to their folder, for example "a/menu/hexagone.mobile.json" becomes "a/menu/". If the URL
        // does not end in that name it is kept whole, and Retrofit then needs it to end in "/".
        return retrofitBuilder.baseUrl(PlatformConfig.getUrlCategoriesMenu().removeSuffix("hexagone.mobile.json"))
            .addConverterFactory(converterFactory)
            .build()
            .create(FetchPOIsAssetsApi::class.java)
    }

    @Provides
    @JvmStatic
    @JvmName("providePOIsAssetsDataStore\$calvevel_services_release")
    internal fun providePOIsAssetsDataStore(): POIsAssetsDataStore {
        // The data store comes from its own factory method. This provider has no dependencies, so
        // Dagger can call it in any order relative to the network chain.
        return POIsAssetsDataStore.newInstance()
    }

    @Provides
    @JvmStatic
    @JvmName("providePoiAssetsNetwork\$calvevel_services_release")
    internal fun providePoiAssetsNetwork(api: FetchPOIsAssetsApi): FetchPOIsAssetsNetwork {
        // Pairs the assets API with a new DefaultNetworkError on each call.
        return FetchPOIsAssetsNetworkImpl(api, DefaultNetworkError())
    }

    @Provides
    @JvmStatic
    fun providePoiAssetsRepository(
        network: FetchPOIsAssetsNetwork,
        local: POIsAssetsDataStore
    ): FetchPOIsAssetsRepository {
        // Hands both the remote and the local source to the repository; both must be resolvable in
        // the component for the repository to be injected.
        return FetchPOIsAssetsRepositoryImpl(network, local)
    }
}

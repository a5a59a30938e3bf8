/*
 * Supplies the panoramic id lookup to the Hilt singleton component as an API, then a network
 * source, then a repository, each built by Dagger when the next link asks for it. The
 * Retrofit.Builder and Converter.Factory come from the component, and the providers are unscoped,
 * so each injection gets new instances.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchpanoramicid.datasource.network.FetchPanoramicIdNetworkImpl
import com.calvevel.services.data.fetchpanoramicid.datasource.network.interfaces.FetchPanoramicIdApi
import com.calvevel.services.data.fetchpanoramicid.datasource.network.interfaces.FetchPanoramicIdNetwork
import com.calvevel.services.data.fetchpanoramicid.repository.FetchPanoramicIdRepositoryImpl
import com.calvevel.services.domain.fetchpanoramicid.repository.FetchPanoramicIdRepository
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
object PanoramicIdModule {

    @Provides
    @JvmStatic
    @JvmName("providePanoramicIdApi\$calvevel_services_release")
    internal fun providePanoramicIdApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchPanoramicIdApi {
        // Appends a slash so the preview URL is accepted by Retrofit, which requires a base URL
        // ending in "/", for example "a/preview" becomes "a/preview/". Nothing is stripped, so
        // endpoints resolve under the full configured path.
        return retrofitBuilder
            .baseUrl(PlatformConfig.getUrlPanoramicPreview() + "/")
            .addConverterFactory(converterFactory)
            .build()
            .create(FetchPanoramicIdApi::class.java)
    }

    @Provides
    @JvmStatic
    @JvmName("providePanoramicIdNetwork\$calvevel_services_release")
    internal fun providePanoramicIdNetwork(api: FetchPanoramicIdApi): FetchPanoramicIdNetwork {
        // The network source receives the API together with its own DefaultNetworkError.
        return FetchPanoramicIdNetworkImpl(api, DefaultNetworkError())
    }


    @Provides
    @JvmStatic
    fun providePanoramicIdRepository(network: FetchPanoramicIdNetwork): FetchPanoramicIdRepository {
        // The repository depends only on the network source; no local cache is wired in.
        return FetchPanoramicIdRepositoryImpl(network)
    }


}

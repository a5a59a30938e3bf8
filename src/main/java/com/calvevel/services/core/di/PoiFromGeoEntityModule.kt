/*
 * Exposes POI lookup from a geo entity through the Hilt singleton component: Dagger builds a
 * Retrofit API, wraps it in a network source and passes that to the repository. Each link is
 * created when the next one requests it, using the component's Retrofit.Builder and
 * Converter.Factory. With no scope annotation, every injection yields fresh instances.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.FetchPOIFromGeoEntityNetworkImpl
import com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.interfaces.FetchPOIFromGeoEntityApi
import com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.interfaces.FetchPOIFromGeoEntityNetwork
import com.calvevel.services.data.fetchpoifromgeoentity.repository.FetchPOIFromGeoEntityRepositoryImpl
import com.calvevel.services.domain.fetchpoifromgeoentity.repository.FetchPOIFromGeoEntityRepository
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
object PoiFromGeoEntityModule {

    @Provides
    @JvmStatic
    @JvmName("providePOIFromGeoEntityApi\$calvevel_services_release")
    internal fun providePOIFromGeoEntityApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchPOIFromGeoEntityApi {
        // Uses the POI-by-id URL unchanged, so it must already end in "/" or Retrofit's build
        // throws. PoiTabModule builds a separate Retrofit instance on the same URL.
        return retrofitBuilder
            .baseUrl(PlatformConfig.getUrlPoiById())
            .addConverterFactory(converterFactory)
            .build()
            .create(FetchPOIFromGeoEntityApi::class.java)
    }

    @Provides
    @JvmStatic
    @JvmName("providePOIFromGeoEntityNetwork\$calvevel_services_release")
    internal fun providePOIFromGeoEntityNetwork(api: FetchPOIFromGeoEntityApi): FetchPOIFromGeoEntityNetwork {
        // Each network instance gets its own new DefaultNetworkError.
        return FetchPOIFromGeoEntityNetworkImpl(api, DefaultNetworkError() )
    }


    @Provides
    @JvmStatic
    fun providePOIFromGeoEntityRepository(
        network: FetchPOIFromGeoEntityNetwork
    ): FetchPOIFromGeoEntityRepository {
        // The repository takes only the network source, with no database or local store.
        return FetchPOIFromGeoEntityRepositoryImpl(network)
    }



}

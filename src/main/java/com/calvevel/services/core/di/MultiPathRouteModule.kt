/*
 * Wires the multi-path route feature into the Hilt singleton component as a chain: a Retrofit API
 * built from the configured route URL feeds a network data source, and that source plus a database
 * object are handed to the repository. Dagger resolves the chain backward from whoever asks for
 * the repository, so the component must supply the Retrofit.Builder and Converter.Factory bindings
 * that no provider here creates. None of the providers carries a scope annotation, so each
 * injection builds new objects.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchmultipathroute.datasource.network.FetchMultiPathRouteNetworkImpl
import com.calvevel.services.data.fetchmultipathroute.datasource.network.interfaces.FetchMultiPathRouteApi
import com.calvevel.services.data.fetchmultipathroute.datasource.network.interfaces.FetchMultiPathRouteNetwork
import com.calvevel.services.data.fetchmultipathroute.db.MultiPathRouteDbImpl
import com.calvevel.services.data.fetchmultipathroute.db.interfaces.MultiPathRouteDb
import com.calvevel.services.data.fetchmultipathroute.repository.FetchMultiPathRouteRepositoryImpl
import com.calvevel.services.domain.fetchmultipathroute.repository.FetchMultiPathRouteRepository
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
object MultiPathRouteModule {

    @Provides
    @JvmStatic
    @JvmName("provideMultiPathRouteApi\$calvevel_services_release")
    internal fun provideMultiPathRouteApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchMultiPathRouteApi {
        // Strips one trailing "routes" so endpoints resolve against the parent path, for example
        // "a/v1/routes" becomes "a/v1/". A URL that does not end exactly in "routes" passes
        // through unchanged. Retrofit rejects a base URL without a trailing slash when build runs.
        return retrofitBuilder
            .baseUrl(PlatformConfig.getUrlMultiPathRoutes().removeSuffix("routes"))
            .addConverterFactory(converterFactory)
            .build()
            .create(FetchMultiPathRouteApi::class.java)
    }

    @Provides
    @JvmStatic
    @JvmName("provideMultiPathRouteNetwork\$calvevel_services_release")
    internal fun provideMultiPathRouteNetwork(api: FetchMultiPathRouteApi): FetchMultiPathRouteNetwork {
        // Each call pairs the API with its own new DefaultNetworkError.
        return FetchMultiPathRouteNetworkImpl(api, DefaultNetworkError())
    }

    @Provides
    @JvmStatic
    @JvmName("provideMultiPathRouteDb\$calvevel_services_release")
    internal fun provideMultiPathRouteDb(): MultiPathRouteDb {
        // The object comes from the factory method rather than a constructor, so any sharing of
        // the database object is decided there and not by this unscoped provider.
        return MultiPathRouteDbImpl.newInstance()
    }

    @Provides
    @JvmStatic
    fun provideMultiPathRouteRepository(
        network: FetchMultiPathRouteNetwork,
        db: MultiPathRouteDb
    ): FetchMultiPathRouteRepository {
        // Only this repository provider is public; the API, network and database bindings it
        // depends on are internal to the module.
        return FetchMultiPathRouteRepositoryImpl(network, db)
    }
}

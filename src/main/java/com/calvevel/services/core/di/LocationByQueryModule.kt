/*
 * Sets up the query-based location search. Hilt resolves the repository by asking for the network
 * source, which in turn asks for the Retrofit API built on the configured query URL. Each layer is
 * constructed afresh per injection, since none of the providers carries a scope.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchlocationbyquery.datasource.network.FetchLocationByQueryNetworkImpl
import com.calvevel.services.data.fetchlocationbyquery.datasource.network.interfaces.FetchLocationByQueryApi
import com.calvevel.services.data.fetchlocationbyquery.datasource.network.interfaces.FetchLocationByQueryNetwork
import com.calvevel.services.data.fetchlocationbyquery.repository.FetchLocationByQueryRepositoryImpl
import com.calvevel.services.domain.fetchlocationbyquery.repository.FetchLocationByQueryRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.PlatformConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
internal object LocationByQueryModule {

    /**
     * Trims the same "find" suffix as the coordinate lookup, so base/find becomes base/. If the
     * two configured URLs share a base, the two APIs end up with the same base URL.
     */
    @Provides
    @JvmStatic
    @JvmName("provideLocationByQueryApi\$calvevel_services_release")
    internal fun provideLocationByQueryApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchLocationByQueryApi = retrofitBuilder
        .baseUrl(PlatformConfig.getUrlLocationByQuery().removeSuffix("find"))
        .addConverterFactory(converterFactory)
        .build()
        .create(FetchLocationByQueryApi::class.java)

    /**
     * Each network source gets its own DefaultNetworkError instance.
     */
    @Provides
    @JvmStatic
    @JvmName("provideLocationByQueryNetwork\$calvevel_services_release")
    internal fun provideLocationByQueryNetwork(api: FetchLocationByQueryApi): FetchLocationByQueryNetwork =
        FetchLocationByQueryNetworkImpl(api,DefaultNetworkError())

    @Provides
    @JvmStatic
    fun provideLocationByQueryRepository(network: FetchLocationByQueryNetwork): FetchLocationByQueryRepository =
        FetchLocationByQueryRepositoryImpl(network)


}

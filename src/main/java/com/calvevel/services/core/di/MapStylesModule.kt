/*
 * Provides the map styles fetch chain to the singleton component: a Retrofit API, a network source
 * wrapping it with a default error handler, and a repository on that source. None of the three is
 * scoped, so each injection constructs its own objects.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchmapstyles.datasource.network.FetchMapStylesNetworkImpl
import com.calvevel.services.data.fetchmapstyles.datasource.network.interfaces.FetchMapStylesApi
import com.calvevel.services.data.fetchmapstyles.datasource.network.interfaces.FetchMapStylesNetwork
import com.calvevel.services.data.fetchmapstyles.repository.FetchMapStylesRepositoryImpl
import com.calvevel.services.domain.fetchmapstyles.repository.FetchMapStylesRepository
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
internal object MapStylesModule {

    /**
     * Unlike most sibling modules, this one passes the configured style base URL to Retrofit
     * unchanged, so the URL must itself end in a slash or Retrofit rejects it.
     */
    @Provides
    @JvmStatic
    @JvmName("provideMapStylesApi\$calvevel_services_release")
    internal fun provideMapStylesApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchMapStylesApi = retrofitBuilder
        .baseUrl(PlatformConfig.getUrlStyleVectoBase())
        .addConverterFactory(converterFactory)
        .build()
        .create(FetchMapStylesApi::class.java)

    @Provides
    @JvmStatic
    @JvmName("provideMapStylesNetwork\$calvevel_services_release")
    internal fun provideMapStylesNetwork(api: FetchMapStylesApi): FetchMapStylesNetwork =
        FetchMapStylesNetworkImpl(api,DefaultNetworkError())

    @Provides
    @JvmStatic
    fun provideMapStylesRepository(network: FetchMapStylesNetwork): FetchMapStylesRepository =
        FetchMapStylesRepositoryImpl(network)
}

/*
 * Wires match activity fetching for the whole app: the repository depends on the network source,
 * which depends on a Retrofit API created from the injected builder and converter factory. The
 * providers carry no scope, so new instances are built for each injection point, each with its own
 * DefaultNetworkError.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchmatchactivity.datasource.network.FetchMatchActivityNetworkImpl
import com.calvevel.services.data.fetchmatchactivity.datasource.network.interfaces.FetchMatchActivityApi
import com.calvevel.services.data.fetchmatchactivity.datasource.network.interfaces.FetchMatchActivityNetwork
import com.calvevel.services.data.fetchmatchactivity.repository.FetchMatchActivityRepositoryImpl
import com.calvevel.services.domain.fetchmatchactivity.repository.FetchMatchActivityRepository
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
internal object MatchActivityModule {

    /**
     * Removes a trailing "matchactivity", so base/matchactivity becomes base/. The suffix is
     * matched exactly and case-sensitively, so base/MatchActivity would be left whole.
     */
    @Provides
    @JvmStatic
    @JvmName("provideMatchActivityApi\$calvevel_services_release")
    internal fun provideMatchActivityApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchMatchActivityApi  = retrofitBuilder
        .baseUrl(PlatformConfig.getUrlMatchActivity().removeSuffix("matchactivity"))
        .addConverterFactory(converterFactory)
        .build()
        .create(FetchMatchActivityApi::class.java)


    @Provides
    @JvmStatic
    @JvmName("provideMatchActivityNetwork\$calvevel_services_release")
    internal fun provideMatchActivityNetwork(api: FetchMatchActivityApi): FetchMatchActivityNetwork =
        FetchMatchActivityNetworkImpl(api, DefaultNetworkError())


    @Provides
    @JvmStatic
    fun provideMatchActivityRepository(network: FetchMatchActivityNetwork): FetchMatchActivityRepository =
        FetchMatchActivityRepositoryImpl(network)

}

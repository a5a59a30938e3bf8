/*
 * Hilt module, installed in the singleton component, that provides the suggestions API, a network
 * data source reporting failures through DefaultNetworkError, and the repository built on it. Each
 * provider takes the previous one's output, so Dagger builds them in API, network, repository
 * order.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchsuggestions.datasource.network.FetchSuggestionsNetworkImpl
import com.calvevel.services.data.fetchsuggestions.datasource.network.interfaces.FetchSuggestionsApi
import com.calvevel.services.data.fetchsuggestions.datasource.network.interfaces.FetchSuggestionsNetwork
import com.calvevel.services.data.fetchsuggestions.repository.FetchSuggestionsRepositoryImpl
import com.calvevel.services.domain.fetchSuggestions.repository.FetchSuggestionsRepository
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
object SuggestionsModule {

    @Provides
    @JvmStatic
    @JvmName("provideSuggestionsApi\$calvevel_services_release")
    internal fun provideSuggestionsApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchSuggestionsApi {
        // The suggestion setting points at the "suggest" call itself. Dropping that suffix turns
        // ".../search/suggest" into ".../search/", the base against which the API's relative paths
        // resolve. A value without the suffix is used as is.
        return retrofitBuilder
            .baseUrl(PlatformConfig.getUrlSuggestion().removeSuffix("suggest"))
            .addConverterFactory(converterFactory)
            .build()
            .create(FetchSuggestionsApi::class.java)
    }

    @Provides
    @JvmStatic
    @JvmName("provideSuggestionsNetwork\$calvevel_services_release")
    internal fun provideSuggestionsNetwork(api: FetchSuggestionsApi): FetchSuggestionsNetwork =
        FetchSuggestionsNetworkImpl(api, DefaultNetworkError())

    @Provides
    @JvmStatic
    fun provideSuggestionsRepository(
        network: FetchSuggestionsNetwork
    ): FetchSuggestionsRepository =
        FetchSuggestionsRepositoryImpl(network)
}

/*
 * Builds a suggestions repository over the given HTTP client. It creates a Retrofit API and a
 * default network-error handler, wraps them in a network data source, then wraps that in the
 * repository. Each call to make creates new instances of all of them.
 */
package com.calvevel.services.data.fetchsuggestions.factory

import com.calvevel.services.data.fetchsuggestions.datasource.network.FetchSuggestionsNetworkImpl
import com.calvevel.services.data.fetchsuggestions.datasource.network.interfaces.FetchSuggestionsApi
import com.calvevel.services.data.fetchsuggestions.repository.FetchSuggestionsRepositoryImpl
import com.calvevel.services.domain.fetchSuggestions.repository.FetchSuggestionsRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchSuggestionsFactory {

    fun make(httpClient: OkHttpClient): FetchSuggestionsRepository {
        // Removes a trailing "suggest" from the configured URL to form the base URL; a URL without
        // that ending is used unchanged.
        val baseUrl = PlatformConfig.getUrlSuggestion().removeSuffix("suggest")

        val retrofit = NetworkProvider.provideRetrofit(httpClient, baseUrl)

        val api = retrofit.create(FetchSuggestionsApi::class.java)
        val networkError = DefaultNetworkError()

        val network = FetchSuggestionsNetworkImpl(api, networkError)

        return FetchSuggestionsRepositoryImpl(network)
    }
}

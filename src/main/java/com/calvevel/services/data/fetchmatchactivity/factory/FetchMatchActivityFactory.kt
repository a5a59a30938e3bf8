/*
 * Builds the match-activity repository over the given OkHttpClient by creating a Retrofit API
 * service, pairing it with a DefaultNetworkError inside the network implementation, and wrapping
 * that in the repository. A new network object and repository are created on each call to make.
 */
package com.calvevel.services.data.fetchmatchactivity.factory

import com.calvevel.services.data.fetchmatchactivity.datasource.network.FetchMatchActivityNetworkImpl
import com.calvevel.services.data.fetchmatchactivity.datasource.network.interfaces.FetchMatchActivityApi
import com.calvevel.services.data.fetchmatchactivity.repository.FetchMatchActivityRepositoryImpl
import com.calvevel.services.domain.fetchmatchactivity.repository.FetchMatchActivityRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig

import okhttp3.OkHttpClient

internal object FetchMatchActivityFactory {
    fun make(httpClient: OkHttpClient): FetchMatchActivityRepository {
        // removeSuffix strips a trailing "matchactivity" only when it is present, so Retrofit gets
        // the base URL without that segment; a URL that lacks it passes through unchanged.
        val url = PlatformConfig.getUrlMatchActivity().removeSuffix("matchactivity")
        val retrofit = NetworkProvider.provideRetrofit(httpClient, url)
        val apiService = retrofit.create(FetchMatchActivityApi::class.java)
        val errorProvider = DefaultNetworkError()

        val network = FetchMatchActivityNetworkImpl(
            apiService,
            errorProvider
        )

        return FetchMatchActivityRepositoryImpl(network)
    }
}

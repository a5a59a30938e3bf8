/*
 * Builds a roadbook repository from a caller-supplied OkHttpClient: Retrofit is pointed at the
 * multi-path roadbook URL, its FetchRoadbookApi proxy is wrapped with DefaultNetworkError in
 * FetchRoadbookNetworkImpl, and that is handed to FetchRoadbookRepositoryImpl, which keeps route
 * state per instance.
 */
package com.calvevel.services.data.fetchroadbook.factory

import com.calvevel.services.data.fetchroadbook.datasource.network.FetchRoadbookNetworkImpl
import com.calvevel.services.data.fetchroadbook.datasource.network.interfaces.FetchRoadbookApi
import com.calvevel.services.data.fetchroadbook.repository.FetchRoadbookRepositoryImpl
import com.calvevel.services.domain.fetchroadbook.repository.FetchRoadbookRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchRoadbookFactory {

    fun make(httpClient: OkHttpClient): FetchRoadbookRepository {
        // Retrofit rejects a base URL that does not end in a slash, so one is appended.
        val serviceUrl = NetworkProvider
            .provideRetrofit(httpClient, PlatformConfig.getUrlMultiPathRoadBook() + "/")

        val api = serviceUrl.create(FetchRoadbookApi::class.java)
        val errorMessage = DefaultNetworkError()

        val impl = FetchRoadbookNetworkImpl(api, errorMessage)

        return FetchRoadbookRepositoryImpl(impl)
    }
}

/*
 * Builds the location-by-query repository in three layers over a caller-supplied OkHttp client: a
 * Retrofit proxy for FetchLocationByQueryApi, a network wrapper that maps failures through
 * DefaultNetworkError, and the repository that delegates to that wrapper. Each call to make
 * creates a fresh chain.
 */
package com.calvevel.services.data.fetchlocationbyquery.factory

import com.calvevel.services.data.fetchlocationbyquery.datasource.network.FetchLocationByQueryNetworkImpl
import com.calvevel.services.data.fetchlocationbyquery.datasource.network.interfaces.FetchLocationByQueryApi
import com.calvevel.services.data.fetchlocationbyquery.repository.FetchLocationByQueryRepositoryImpl
import com.calvevel.services.domain.fetchlocationbyquery.repository.FetchLocationByQueryRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchLocationByQueryFactory {
    fun make(httpClient: OkHttpClient): FetchLocationByQueryRepository {
        val locationByQueryApi =
            NetworkProvider.provideRetrofit(
                httpClient,
                PlatformConfig.getUrlLocationByQuery().replace("find",""),
            ).create(FetchLocationByQueryApi::class.java)
        val networkImpl =
            FetchLocationByQueryNetworkImpl(
                endpoint = locationByQueryApi,
                DefaultNetworkError(),
            )
        return FetchLocationByQueryRepositoryImpl(
            network = networkImpl,
        )
    }
}

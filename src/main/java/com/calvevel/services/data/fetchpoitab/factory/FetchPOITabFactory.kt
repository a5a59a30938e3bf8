/*
 * Builds a POI-tab repository from a caller-supplied OkHttpClient: Retrofit is pointed at the
 * POI-by-id URL from PlatformConfig, its FetchPOITabApi proxy is wrapped with DefaultNetworkError
 * in FetchPOITabNetworkImpl, and that goes into FetchPOITabRepositoryImpl.
 */
package com.calvevel.services.data.fetchpoitab.factory

import com.calvevel.services.data.fetchpoitab.datasource.network.FetchPOITabNetworkImpl
import com.calvevel.services.data.fetchpoitab.datasource.network.interfaces.FetchPOITabApi
import com.calvevel.services.data.fetchpoitab.repository.FetchPOITabRepositoryImpl
import com.calvevel.services.domain.fetchpoitab.repository.FetchPOITabRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchPOITabFactory {

    /**
     * Each call builds a fresh Retrofit instance and chain, and nothing is cached between calls.
     */
    fun make(httpClient: OkHttpClient): FetchPOITabRepository {
        val serviceUrl = NetworkProvider
            .provideRetrofit(httpClient, PlatformConfig.getUrlPoiById())

        val api = serviceUrl.create(FetchPOITabApi::class.java)
        val errorMessage = DefaultNetworkError()

        val impl = FetchPOITabNetworkImpl(api, errorMessage)

        return FetchPOITabRepositoryImpl(impl)
    }
}

/*
 * Wires the panoramic id stack by hand: a Retrofit API built on the caller's OkHttp client,
 * wrapped by the network layer with DefaultNetworkError, wrapped in turn by the repository that is
 * returned.
 */
package com.calvevel.services.data.fetchpanoramicid.factory

import com.calvevel.services.data.fetchpanoramicid.datasource.network.FetchPanoramicIdNetworkImpl
import com.calvevel.services.data.fetchpanoramicid.datasource.network.interfaces.FetchPanoramicIdApi
import com.calvevel.services.data.fetchpanoramicid.repository.FetchPanoramicIdRepositoryImpl
import com.calvevel.services.domain.fetchpanoramicid.repository.FetchPanoramicIdRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchPanoramicIdFactory {
    fun make(httpClient: OkHttpClient): FetchPanoramicIdRepository {
        with(PlatformConfig) {
            // The slash is appended because Retrofit rejects a base URL that does not end in "/".
            val baseUrlFull = getUrlPanoramicPreview() + "/"

            val endpoint = NetworkProvider.provideRetrofit(httpClient, baseUrlFull).create(FetchPanoramicIdApi::class.java)
            val network = FetchPanoramicIdNetworkImpl(endpoint, DefaultNetworkError())

            return FetchPanoramicIdRepositoryImpl(network)
        }
    }
}

/*
 * Wires together the transport repository: it builds the Retrofit API from the configured URL,
 * wraps it with a DefaultNetworkError in the network layer, and returns the repository around it.
 * A new object graph is built on each call to make.
 */
package com.calvevel.services.data.fetchmultipathtransport.factory

import com.calvevel.services.data.fetchmultipathtransport.datasource.network.FetchMultiPathTransportNetworkImpl
import com.calvevel.services.data.fetchmultipathtransport.datasource.network.interfaces.FetchMultiPathTransportApi
import com.calvevel.services.data.fetchmultipathtransport.repository.FetchMultiPathTransportRepositoryImpl
import com.calvevel.services.domain.fetchmultipathtransport.repository.FetchMultiPathTransportRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient
import retrofit2.create

object FetchMultiPathTransportFactory {
    /**
     * Make an instance of [FetchMultiPathTransportRepository].
     *
     * @param httpClient The [OkHttpClient] to be used.
     * @return the [FetchMultiPathTransportRepository] instance.
     */
    fun make(httpClient: OkHttpClient): FetchMultiPathTransportRepository {
        // The configured URL ends in the endpoint path, and @GET("transports") appends that path
        // again. Stripping it here keeps the request from doubling the path. If the URL has no
        // such suffix, it is used unchanged.
        val url = PlatformConfig.getUrlMultiPathTransports().removeSuffix("transports")
        val api = NetworkProvider.provideRetrofit(
            httpClient,
            url
        ).create<FetchMultiPathTransportApi>()

        val errorMessage = DefaultNetworkError()
        // The network layer uses errorMessage to build the exception it throws for any failure
        // that is not a cancellation.
        val network = FetchMultiPathTransportNetworkImpl(api, errorMessage)

        return FetchMultiPathTransportRepositoryImpl(network)
    }
}

/*
 * Builds the route repository by wiring a Retrofit API client and the shared local store. The
 * steps run in order: derive the base URL, build Retrofit over the given OkHttp client, create the
 * API, wrap it with an error mapper, then combine it with the store.
 */
package com.calvevel.services.data.fetchmultipathroute.factory

import com.calvevel.services.data.fetchmultipathroute.datasource.network.FetchMultiPathRouteNetworkImpl
import com.calvevel.services.data.fetchmultipathroute.datasource.network.interfaces.FetchMultiPathRouteApi
import com.calvevel.services.data.fetchmultipathroute.db.MultiPathRouteDbImpl
import com.calvevel.services.data.fetchmultipathroute.repository.FetchMultiPathRouteRepositoryImpl
import com.calvevel.services.domain.fetchmultipathroute.repository.FetchMultiPathRouteRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchMultiPathRouteFactory {
    fun make(httpClient: OkHttpClient): FetchMultiPathRouteRepository {

        // For example, a URL ending in /v1/routes becomes one ending in /v1/. A URL that does not
        // end in "routes" is used unchanged.
        val baseUrl = PlatformConfig.getUrlMultiPathRoutes().removeSuffix("routes")
        val retrofit = NetworkProvider.provideRetrofit(httpClient, baseUrl)

        // The API's endpoint paths resolve against the base URL above.
        val fetchGeoCodeApi = retrofit.create(FetchMultiPathRouteApi::class.java)
        val networkError = DefaultNetworkError()
        val network = FetchMultiPathRouteNetworkImpl(fetchGeoCodeApi, networkError)

        // Each call to make reuses the same store object.
        val db = MultiPathRouteDbImpl.newInstance()
        return FetchMultiPathRouteRepositoryImpl(network, db)
    }
}

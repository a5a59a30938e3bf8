/*
 * Builds a hotel rooms repository by hand. A Retrofit instance built on the given OkHttp client
 * supplies the API. The API is wrapped, together with a default error mapper, in the network
 * source, which is then passed to the repository. Each call to make creates new instances.
 */
package com.calvevel.services.data.fetchhotelrooms.factory

import com.calvevel.services.data.fetchhotelrooms.datasource.network.FetchHotelRoomsNetworkImpl
import com.calvevel.services.data.fetchhotelrooms.datasource.network.interfaces.FetchHotelRoomsApi
import com.calvevel.services.data.fetchhotelrooms.repository.FetchHotelRoomsRepositoryImpl
import com.calvevel.services.domain.fetchHotelRooms.repository.FetchHotelRoomsRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchHotelRoomsFactory {

    fun make(httpClient: OkHttpClient): FetchHotelRoomsRepository {
        // A trailing "hotel" is cut from the configured URL, so a URL ending in "/hotel" becomes
        // one ending in "/". A URL without that suffix is left as is.
        val baseUrl = PlatformConfig.getUrlHotelRooms().removeSuffix("hotel")
        val api = NetworkProvider.provideRetrofit(
            httpClient,
            baseUrl
        ).create(FetchHotelRoomsApi::class.java)
        val errorMessage = DefaultNetworkError()
        val network = FetchHotelRoomsNetworkImpl(api, errorMessage)
        return FetchHotelRoomsRepositoryImpl(network)
    }
}

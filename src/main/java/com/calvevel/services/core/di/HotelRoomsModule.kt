/*
 * Supplies the hotel rooms lookup chain to the singleton component: an API built on the configured
 * URL, a network source that adds a default error handler, and a repository on top of that source.
 * Each provider is unscoped, so every injection point receives new instances.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchhotelrooms.datasource.network.FetchHotelRoomsNetworkImpl
import com.calvevel.services.data.fetchhotelrooms.datasource.network.interfaces.FetchHotelRoomsApi
import com.calvevel.services.data.fetchhotelrooms.datasource.network.interfaces.FetchHotelRoomsNetwork
import com.calvevel.services.data.fetchhotelrooms.repository.FetchHotelRoomsRepositoryImpl
import com.calvevel.services.domain.fetchHotelRooms.repository.FetchHotelRoomsRepository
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
internal object HotelRoomsModule {

    /**
     * Drops a trailing "hotel" from the configured URL, so base/hotel becomes base/. A URL without
     * that suffix is kept whole and must still end in a slash for Retrofit.
     */
    @Provides
    @JvmStatic
    @JvmName("provideHotelRoomsApi\$calvevel_services_release")
    internal fun provideHotelRoomsApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchHotelRoomsApi = retrofitBuilder
        .baseUrl(PlatformConfig.getUrlHotelRooms().removeSuffix("hotel"))
        .addConverterFactory(converterFactory)
        .build()
        .create(FetchHotelRoomsApi::class.java)


    @Provides
    @JvmStatic
    @JvmName("provideHotelRoomsNetwork\$calvevel_services_release")
    internal fun provideHotelRoomsNetwork(api: FetchHotelRoomsApi): FetchHotelRoomsNetwork =
        FetchHotelRoomsNetworkImpl(api, DefaultNetworkError())


    @Provides
    @JvmStatic
    fun provideHotelRoomsRepository(network: FetchHotelRoomsNetwork): FetchHotelRoomsRepository =
        FetchHotelRoomsRepositoryImpl(network)
}

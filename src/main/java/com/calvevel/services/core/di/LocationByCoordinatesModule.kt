/*
 * Assembles the coordinate-based location lookup: the API is built on the configured URL, the
 * network source combines it with a default error handler, and the repository delegates to that
 * source. The three providers form a single chain with no scoping, so each injected repository
 * brings its own network source and API.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.FetchLocationByCoordinatesNetworkImpl
import com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.interfaces.FetchLocationByCoordinatesApi
import com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.interfaces.FetchLocationByCoordinatesNetwork
import com.calvevel.services.data.fetchlocationbycoordinates.repository.FetchLocationByCoordinatesRepositoryImpl
import com.calvevel.services.domain.fetchlocationbycoordinates.repository.FetchLocationByCoordinatesRepository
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
internal object LocationByCoordinatesModule {

    /**
     * When the configured URL ends in "find", that word is removed, so base/find becomes base/.
     * The remaining path must end in a slash, because Retrofit rejects base URLs that do not.
     */
    @Provides
    @JvmStatic
    @JvmName("provideLocationByCoordinatesApi\$calvevel_services_release")
    internal fun provideLocationByCoordinatesApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchLocationByCoordinatesApi = retrofitBuilder
        .baseUrl(PlatformConfig.getUrlLocationByCoordinate().removeSuffix("find"))
        .addConverterFactory(converterFactory)
        .build()
        .create(FetchLocationByCoordinatesApi::class.java)

    @Provides
    @JvmStatic
    @JvmName("provideLocationByCoordinatesNetwork\$calvevel_services_release")
    internal fun provideLocationByCoordinatesNetwork(api: FetchLocationByCoordinatesApi): FetchLocationByCoordinatesNetwork =
        FetchLocationByCoordinatesNetworkImpl(api,DefaultNetworkError())

    @Provides
    @JvmStatic
    fun provideLocationByCoordinatesRepository(network: FetchLocationByCoordinatesNetwork): FetchLocationByCoordinatesRepository =
        FetchLocationByCoordinatesRepositoryImpl(network)

}

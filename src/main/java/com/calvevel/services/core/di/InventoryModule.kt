/*
 * Registers the inventory fetch stack for app-wide use. It creates the Retrofit API from the
 * injected builder and converter, wraps it in a network source with its own DefaultNetworkError,
 * and exposes a repository over that source. A request for the repository triggers creation of the
 * network source and then the API.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchinventory.datasource.network.FetchInventoryNetworkImpl
import com.calvevel.services.data.fetchinventory.datasource.network.interfaces.FetchInventoryApi
import com.calvevel.services.data.fetchinventory.datasource.network.interfaces.FetchInventoryNetwork
import com.calvevel.services.data.fetchinventory.repository.FetchInventoryRepositoryImpl
import com.calvevel.services.domain.fetchinventory.repository.FetchInventoryRepository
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
internal object InventoryModule {

    /**
     * removeSuffix trims only an exact trailing "inventory": base/inventory yields base/, while
     * base/inventory/ stays unchanged because it ends in a slash.
     */
    @Provides
    @JvmStatic
    @JvmName("provideInventoryApi\$calvevel_services_release")
    internal fun provideInventoryApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchInventoryApi = retrofitBuilder
        .baseUrl(PlatformConfig.getUrlInventory().removeSuffix("inventory"))
        .addConverterFactory(converterFactory)
        .build()
        .create(FetchInventoryApi::class.java)


    /**
     * A new error handler is created for each network source instead of being taken from
     * injection.
     */
    @Provides
    @JvmStatic
    @JvmName("provideInventoryNetwork\$calvevel_services_release")
    internal fun provideInventoryNetwork(api: FetchInventoryApi): FetchInventoryNetwork =
        FetchInventoryNetworkImpl(api, DefaultNetworkError())


    @Provides
    @JvmStatic
    fun provideInventoryRepository(network: FetchInventoryNetwork): FetchInventoryRepository =
        FetchInventoryRepositoryImpl(network)
}

/*
 * Builds the inventory repository by wiring a Retrofit-backed API into the network source, which
 * maps failures with DefaultNetworkError, and then wrapping that source in the caching repository.
 * Each make call builds a new chain, so the cache of the returned repository starts empty.
 */
package com.calvevel.services.data.fetchinventory.factory

import com.calvevel.services.data.fetchinventory.datasource.network.FetchInventoryNetworkImpl
import com.calvevel.services.data.fetchinventory.datasource.network.interfaces.FetchInventoryApi
import com.calvevel.services.data.fetchinventory.repository.FetchInventoryRepositoryImpl
import com.calvevel.services.domain.fetchinventory.repository.FetchInventoryRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchInventoryFactory {
    /**
     * The base URL is the configured inventory URL with one trailing "inventory" removed; if the
     * URL does not end with it, the URL is used unchanged.
     */
    fun make(httpClient: OkHttpClient): FetchInventoryRepository =
        FetchInventoryNetworkImpl(
            api =
                NetworkProvider.provideRetrofit(
                    httpClient,
                    PlatformConfig.getUrlInventory().removeSuffix("inventory"),
                ).create(FetchInventoryApi::class.java),
            exception = DefaultNetworkError(),
        ).let { network ->
            FetchInventoryRepositoryImpl(
                network = network,
            )
        }
}

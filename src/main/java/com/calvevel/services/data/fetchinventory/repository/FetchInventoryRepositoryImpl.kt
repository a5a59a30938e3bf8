/*
 * Memoizes the inventory: the first successful fetch is stored, and every later call returns it
 * without touching the network.
 */
package com.calvevel.services.data.fetchinventory.repository

import com.calvevel.services.data.fetchinventory.datasource.network.interfaces.FetchInventoryNetwork
import com.calvevel.services.domain.fetchinventory.repository.FetchInventoryRepository
import com.calvevel.webservices.resource.json.inventory.InventoryJson

class FetchInventoryRepositoryImpl(
    private val network: FetchInventoryNetwork,
) : FetchInventoryRepository {
    private var inventory: InventoryJson? = null

    /**
     * A failed fetch throws before anything is stored, so the next call tries the network again.
     */
    override suspend fun fetch(): InventoryJson =
        inventory ?: network.fetch().also {
            inventory = it
        }
}

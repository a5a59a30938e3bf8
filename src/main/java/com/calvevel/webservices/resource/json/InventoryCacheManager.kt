/*
 * Saves, reads and clears one InventoryStoreJson through CacheManager, always under a single fixed
 * name.
 */
package com.calvevel.webservices.resource.json

import android.content.Context
import com.calvevel.webservices.resource.json.inventory.InventoryStoreJson

object InventoryCacheManager : ICacheManager<InventoryStoreJson> {
    override fun save(context: Context, data: InventoryStoreJson): Unit = CacheManager.toCache(context, data, FILE_NAME)

    /**
     * Decoding is left to InventoryStoreJson.fromCache, which receives CacheManager's lambda
     * argument.
     */
    override fun getFromCache(context: Context): InventoryStoreJson? = CacheManager.fromCache(context, FILE_NAME) { InventoryStoreJson.fromCache(it) }

    override fun clear(context: Context): Boolean = CacheManager.clear(context, FILE_NAME)

    /**
     * All three methods use this name, so they act on the same cached entry.
     */
    private const val FILE_NAME = "inventory.json"
}

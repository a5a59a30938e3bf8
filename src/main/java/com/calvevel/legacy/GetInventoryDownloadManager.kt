/*
 * Fetches the inventory on the IO dispatcher and reports it to a legacy RequestListener, tracking
 * each request as a job under the key it returns. Any earlier job with the same key goes to
 * cancelRequest first, and the listener is called back on the main dispatcher.
 */
package com.calvevel.legacy

import com.calvevel.services.data.fetchinventory.factory.FetchInventoryFactory
import com.calvevel.services.domain.fetchinventory.repository.FetchInventoryRepository
import com.calvevel.webservices.resource.json.inventory.InventoryStoreJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@Deprecated("Use FetchInventoryRepository fetch in a coroutine instead")
object GetInventoryDownloadManager : DownloadManager() {

    private val inventoryTag = "GET_INVENTORY"

    private val httpClient = OkHttpClient()

    private fun createRepository(): FetchInventoryRepository {
        return FetchInventoryFactory.make(httpClient)
    }

    /**
     * Created on first use, which happens inside the IO block; the default lazy lock gives one
     * repository across threads.
     */
    private val repository = lazy { createRepository() }

    private fun getRepository() = repository.value

    fun getInventory(callback: RequestListener<InventoryStoreJson>): String {
        val cacheKey = inventoryTag + " " + callback.toString()
        cancelRequest(cacheKey)

        jobs[cacheKey] = coroutineScope.launch(Dispatchers.Main) {
            runCatching {
                withContext(Dispatchers.IO) {
                    InventoryStoreJson(getRepository().fetch())
                }
            }.onSuccess {
                callback.onRequestSuccess(it)
                cancelRequest(cacheKey)
            }.onFailure {
                callback.onRequestFailure(it)
                // runCatching also catches a cancellation, so the listener hears of it too, but
                // cancelRequest runs only while the job is still active.
                if (isActive) cancelRequest(cacheKey)
            }
        }

        return cacheKey
    }
}

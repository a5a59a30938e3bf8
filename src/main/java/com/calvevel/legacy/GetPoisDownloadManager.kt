package com.calvevel.legacy

import com.calvevel.legacy.requestparams.PoisRequestParams
import com.calvevel.services.data.fetchpois.factory.FetchPOIsFactory
import com.calvevel.services.domain.fetchpois.repository.FetchPOIsRepository
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.NetworkUtils
import com.calvevel.webservices.resource.store.LocationStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@Deprecated("Use FetchPOIsRepository fetch in a coroutine instead")
object GetPoisDownloadManager : DownloadManager() {

    private val httpClient: OkHttpClient =
        NetworkProvider.provideOkHttpClient(NetworkUtils.getIdClient(), NetworkUtils.getApplicationId())

    /**
     * Built on the first request rather than when the object is loaded, and shared by every later
     * call.
     */
    private val repository: FetchPOIsRepository by lazy {
        makeRepository()
    }

    private fun makeRepository(): FetchPOIsRepository {
        return FetchPOIsFactory.make(httpClient)
    }

    /**
     * Cette méthode permet de rechercher des POI dans une boite englobante pour une rubrique.
     * Le résultat est transmis au callback.
     *
     * Attention: cette méthode ne fait pas de déduplication ! Si plusieurs pois ont le même ID, tous existeront dans la liste finale
     * @param params Les paramètres de la requête
     * @param callback Le callback à appeler
     * @return La clef de la requête à annuler
     */
    fun getPois(
        params: PoisRequestParams,
        callback: RequestListener<LocationStore>,
    ): String {
        // The key combines the request parameters with the callback's string form, so one callback
        // repeating a query replaces its own pending request without cancelling the same query
        // made by another callback.
        val cacheKey = "${params.cacheKey} $callback"
        cancelRequest(cacheKey)
        // Launched on Main so the callback runs on the main thread, while the fetch and store
        // building run on IO.
        val job = coroutineScope.launch(Dispatchers.Main) {
            runCatching {
                withContext(Dispatchers.IO) {
                    repository.fetch(
                        query = params.rubricId,
                        bounds = params.geoBounds,
                        expand = params.extendBbox,
                        params = params.keyValueParams.orEmpty(),
                        limit = params.max,
                    ).let {
                        LocationStore.buildLocationStore(it, true)
                    }
                }
            }.onSuccess {
                callback.onRequestSuccess(it)
                // Runs only after the callback has returned, so clearing the request cannot cut
                // delivery short.
                cancelRequest(cacheKey)
            }.onFailure {
                ensureActive()
                callback.onRequestFailure(it)
                cancelRequest(cacheKey)
            }
        }
        jobs[cacheKey] = job
        return cacheKey
    }
}

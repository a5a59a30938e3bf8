/*
 * Fetches search suggestions for listener-based callers, running the repository call on the IO
 * dispatcher and delivering the result or error on the main dispatcher. Unlike the road book
 * manager it keeps a single job, so every new request cancels whichever suggestion request is
 * still pending. The HTTP client is built when the object is first accessed, and the repository is
 * created lazily on the first request.
 */
package com.calvevel.legacy

import com.calvevel.legacy.requestparams.SuggestionsRequestParams
import com.calvevel.services.data.fetchsuggestions.factory.FetchSuggestionsFactory
import com.calvevel.services.domain.fetchSuggestions.repository.FetchSuggestionsRepository
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.NetworkUtils
import com.calvevel.webservices.resource.store.SuggestionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@Deprecated("Use FetchSuggestionsRepository fetch in a coroutine instead")
object SuggestionDownloadManager: DownloadManager() {
    private val client: OkHttpClient = NetworkProvider.provideOkHttpClient(NetworkUtils.getIdClient(), NetworkUtils.getApplicationId())

    private fun createRepository(): FetchSuggestionsRepository {
        return FetchSuggestionsFactory.make(client)
    }

    private val repositoryLazy by lazy { createRepository() }

    private fun getRepository(): FetchSuggestionsRepository = repositoryLazy

    fun getSuggestions(
        params: SuggestionsRequestParams,
        callback: RequestListener<SuggestionStore>
    ) {
        // No key is used, so only the most recent getSuggestions call can still reach its
        // listener.
        cancelRequest()
        job = coroutineScope.launch(Dispatchers.Main) {
            runCatching {
                withContext(Dispatchers.IO) {
                    getRepository().fetch(
                        params.query,
                        params.filter?.name,
                        params.fromMicro,
                        params.boundingBox,
                        params.maxResults
                    )
                }
            }.onSuccess {
                callback.onRequestSuccess(it)
                cancelRequest()
            }.onFailure {
                // Throws if this coroutine was cancelled, so a request that was replaced does not
                // report its cancellation as a failure.
                ensureActive()
                callback.onRequestFailure(it)
                cancelRequest()
            }
        }
    }
}

/*
 * Fetches the map style version from the repository and reports it through a callback. Each invoke
 * cancels every tracked job, then launches a new one on the main dispatcher that runs the fetch on
 * IO. The job is stored under a key built from the callback's string form and removes itself once
 * the callback has run.
 */
package com.calvevel.map.base.domain.usecase

import com.calvevel.map.base.domain.repository.MapStyleVersioningRepository
import com.calvevel.map.base.domain.usecase.interfaces.GetMapStyleVersion
import com.calvevel.map.base.domain.usecase.interfaces.MapVersionCallback
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetMapStyleVersionImpl @Inject constructor(
    private val repo: MapStyleVersioningRepository
) : GetMapStyleVersion {

    /**
     * The scope is only created on the first invoke.
     */
    private val lazyScope = lazy { createScope() }
    private val jobs = ConcurrentHashMap<String, Job>()
    private var styleJob: Job? = null


    private fun createScope() = CoroutineScope(EmptyCoroutineContext)
    private fun getLazyScope() = lazyScope.value
    private fun cancelJob(key: String) = jobs.remove(key)?.cancel()

    override fun cancelRequests() {
        jobs.values.forEach { job ->
            job.cancel()
        }
        jobs.clear()
    }

    override fun invoke(callback: MapVersionCallback<String>): String {
        val key = "GET_MAP_STYLE_$callback"
        // Cancelling first means only the latest request can reach its callback.
        cancelRequests()
        styleJob = getLazyScope().launch(Dispatchers.Main) {

            // runCatching also catches CancellationException, which is why ensureActive is checked
            // after it.
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    repo.fetch()
                }
            }
            // A cancelled fetch delivers no callback.
            ensureActive()
            result
                .onFailure {
                    callback.onRequestFailure(it)
                    cancelJob(key)
                }
                .onSuccess {
                    callback.onRequestSuccess(it)
                    cancelJob(key)
                }
        }

        styleJob?.let { jobs[key] = it }

        // The same callback object always yields the same key.
        return key
    }
}

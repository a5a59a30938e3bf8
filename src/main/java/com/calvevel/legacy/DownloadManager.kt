/*
 * Gives subclasses a lazily created coroutine scope and tracks launched jobs, either in the single
 * job field or by key in a concurrent map. Callers can cancel the single job, one key or every
 * keyed job.
 */
package com.calvevel.legacy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.EmptyCoroutineContext

abstract class DownloadManager {
    private val scope by lazy {
        createScope()
    }

    val coroutineScope: CoroutineScope get() = scope

    private fun createScope() : CoroutineScope {
        // CoroutineScope adds a plain Job when the context has none.
        return CoroutineScope(
            context = EmptyCoroutineContext
        )
    }

    internal val jobs = ConcurrentHashMap<String, Job>()
    internal var job: Job? = null

    fun cancelRequest() {
        job?.cancel()
        job = null
    }

    fun cancelRequests() {
        jobs.forEach {
            it.value.cancel()
        }
        jobs.clear()
    }

    /**
     * Removing first means a missing key is a no-op and a finished entry is dropped.
     */
    fun cancelRequest(key: String) {
        jobs.remove(key)?.cancel()
    }
}

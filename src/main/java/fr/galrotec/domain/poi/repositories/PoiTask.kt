/*
 * Subclasses supply POI jobs through addTaskJobs; getItems wraps each in a FutureTask run on the
 * injected executor and merges every non-null result, in job order, into one PoiItems.
 */
package fr.galrotec.domain.poi.repositories

import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.domain.poi.models.PoiItems
import fr.galrotec.library.core.utils.Futures
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask

/**
 * Base class for POI task
 */
abstract class PoiTask protected constructor(
    private val executor: Executor,
) {
    private fun runJob(job: () -> Collection<IsPoiItem>): Collection<IsPoiItem> = job()

    /**
     * Receives a fresh empty list on every getItems call; add the jobs to run.
     */
    protected abstract fun addTaskJobs(taskJobs: MutableCollection<() -> Collection<IsPoiItem>>)

    /**
     * Runs all the jobs of the task
     */
    fun getItems(): PoiItems {
        val jobs = mutableListOf<() -> Collection<IsPoiItem>>()
        addTaskJobs(jobs)
        val mapPois = mutableListOf<IsPoiItem>()
        val tasks = ArrayList<FutureTask<Collection<IsPoiItem>>>(jobs.size)
        for (job in jobs) {
            tasks.add(FutureTask { this.runJob(job) })
        }

        // Each task's result is read through Futures.get before the next task is executed.
        for (task in tasks) {
            executor.execute(task)
            val items = Futures.get(task)
            items?.let(mapPois::addAll)
        }

        return PoiItems(mapPois)
    }
}

package fr.galrotec.library.core.sync

import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A way to execute tasks safely in a multi threaded environment.
 */
@Singleton
class SynchronizedExecutor @Inject constructor() {
    /**
     * One worker thread runs the tasks one at a time, in submission order.
     */
    private val executor = Executors.newFixedThreadPool(1)

    /**
     * The lock on this instance keeps task bodies from overlapping even with more pool threads.
     */
    @Synchronized
    private fun executeLocked(task: () -> Unit) = task()

    /**
     * @param synchronizedTask the task to execute
     */
    fun enqueueTask(synchronizedTask: () -> Unit) = executor.execute { executeLocked(synchronizedTask) }
}

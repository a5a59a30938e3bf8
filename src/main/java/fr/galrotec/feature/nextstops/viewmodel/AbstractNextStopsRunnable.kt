/*
 * Runs a subclass-supplied computation as a cancellable task on the given executor and reports
 * back through onComplete. onComplete receives null when the computation throws.
 */
package fr.galrotec.feature.nextstops.viewmodel

import fr.galrotec.library.core.utils.Futures
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask

abstract class AbstractNextStopsRunnable<R>(
    private val executor: Executor,
    private val onComplete: (R?) -> Unit
) : Runnable {

    @Throws(InterruptedException::class)
    protected abstract fun callableInvocation(): R?

    fun cancel() {
        // run must have stored a task first for there to be anything to cancel.
        Futures.cancelTask(task)
    }

    override fun run() {
        // Each run replaces task, so cancel reaches only the most recent submission.
        task = Futures.executeTask(
            executor, Callable { callableInvocation() },
            object : Futures.ExecutionHandler<R?>() {
                override fun onSuccess(taskResult: R?) = onComplete(taskResult)

                override fun onFailure(exception: Exception) {
                    onComplete(null)
                }
            })
    }

    protected var task: FutureTask<R?>? = null
}

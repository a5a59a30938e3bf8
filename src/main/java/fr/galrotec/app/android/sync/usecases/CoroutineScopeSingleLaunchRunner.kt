/*
 * Runs at most one suspend action at a time on an IO-backed scope, and reports through a callback
 * whether each request ran. startTask launches a coroutine that claims a shared atomic flag under
 * the instance lock. A request that finds the flag taken gets actionResult(false). cancelTask
 * bumps a generation counter, releases the flag and cancels the running children, so a cancelled
 * run's cleanup cannot clear a flag that a newer run holds.
 */
package fr.galrotec.app.android.sync.usecases

import androidx.annotation.VisibleForTesting
import fr.galrotec.library.core.CoroutineContextProvider
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

@Singleton
class CoroutineScopeSingleLaunchRunner @Inject constructor(
    coroutineContextProvider: CoroutineContextProvider,
) {

    /**
     * A supervisor job keeps one failed action from cancelling the scope, so later startTask calls
     * still launch.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + coroutineContextProvider.io)

    @VisibleForTesting
    var isExecutionRunningInProgress = AtomicBoolean(false)

    /**
     * Every cancelTask call increments this counter. A run clears the flag only if the counter
     * still equals the value it captured when it started.
     */
    private var runGeneration = 0L

    private fun tryStartExecution(): Boolean {
        val value = isExecutionRunningInProgress.getAndSet(true)
        return !value
    }

    fun cancelTask() {
        synchronized(this) {
            runGeneration++
            isExecutionRunningInProgress.set(false)
        }
        job.cancelChildren()
    }

    fun startTask(action :suspend () -> Unit, actionResult: (Boolean) ->Unit){
        scope.launch {
            val generation = synchronized(this@CoroutineScopeSingleLaunchRunner) { if (tryStartExecution()) runGeneration else null }
            if (generation != null) {
                try {
                    action()
                    actionResult(true)
                } finally {
                    // The flag is cleared even when the action throws or is cancelled, unless a
                    // cancelTask call has since released it; actionResult(true) is reached only on
                    // normal completion.
                    synchronized(this@CoroutineScopeSingleLaunchRunner) {
                        if (runGeneration == generation) isExecutionRunningInProgress.set(false)
                    }
                }
            } else {
                actionResult(false)
            }
        }
    }

}

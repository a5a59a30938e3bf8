/*
 * Wraps another executor so shutdown() cancels both new and already-queued work. execute drops
 * commands once the flag is set, and runIfActive checks the flag again at run time.
 */
package fr.galrotec.library.camera

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ScopedExecutor(private val executor: Executor) : Executor {
    private val shutdownFlag = AtomicBoolean()

    companion object {
        private fun runIfActive(executor: ScopedExecutor, runnable: Runnable) {
            if (executor.shutdownFlag.get()) {
                return
            }

            runnable.run()
        }
    }

    override fun execute(command: Runnable) {
        if (shutdownFlag.get()) {
            return
        }

        // The second check skips tasks queued before shutdown() that only run after it.
        executor.execute { runIfActive(this, command) }
    }

    fun shutdown() {
        shutdownFlag.set(true)
    }
}

/*
 * Checks that CoroutineScopeSingleLaunchRunner runs only one task at a time, using latches to
 * control where each task is when the next start is attempted. A start made while a task is
 * running is answered with false right away. A task that finishes reports true and then clears the
 * in-progress flag. A task that throws frees the runner without reporting. A cancelled task that
 * only finishes unwinding after a newer task has started does not clear the flag that the newer
 * task holds.
 */
package fr.galrotec.app.android.sync.usecases

import fr.galrotec.library.core.CoroutineContextProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The sync runner lets one task run at a time: a start made meanwhile is refused, and a finished
 * (or cancelled) task frees it again.
 */
class CoroutineScopeSingleLaunchRunnerTest {

    /**
     * Only the IO context is given an exception handler, since that is where the failing task's
     * exception has to be absorbed.
     */
    private val runner = CoroutineScopeSingleLaunchRunner(object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Default
        // the failing task's exception stays in this test instead of reaching the JVM's handler
        override fun getIO(): CoroutineContext = Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
        override fun getUI(): CoroutineContext = Dispatchers.Default
    })
    /**
     * Collects the result each task passes to its callback, from whatever thread that callback
     * runs on.
     */
    private val results = LinkedBlockingQueue<Boolean>()

    @Test
    fun `a start made while a task runs is refused, and the runner is free again afterwards`() {
        val started = CountDownLatch(1)
        val release = CountDownLatch(1)
        // The first task signals that it has started, then blocks until the test releases it.
        runner.startTask({ started.countDown(); release.await() }, { results.put(it) })
        started.await(5, TimeUnit.SECONDS)

        runner.startTask({}, { results.put(it) })
        // The refusal comes back as false, and the blocked first task keeps running.
        assertEquals(false, results.poll(5, TimeUnit.SECONDS))

        release.countDown()
        assertEquals(true, results.poll(5, TimeUnit.SECONDS))
        // the result is handed on before the runner is freed
        val deadline = System.currentTimeMillis() + 5_000
        // Waits up to 5 s for the flag to clear. Without this wait, the next start could still be
        // refused.
        while (runner.isExecutionRunningInProgress.get() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        runner.startTask({}, { results.put(it) })
        assertEquals(true, results.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun `a failing task frees the runner without reporting success`() {
        val started = CountDownLatch(1)
        // The task throws right after signalling that it started.
        runner.startTask({ started.countDown(); throw IllegalStateException("sync failed") }, { results.put(it) })
        started.await(5, TimeUnit.SECONDS)
        val deadline = System.currentTimeMillis() + 5_000
        // The failure must clear the in-progress flag, even though no result is reported for it.
        while (runner.isExecutionRunningInProgress.get() && System.currentTimeMillis() < deadline) Thread.sleep(10)

        runner.startTask({}, { results.put(it) })
        assertEquals(true, results.poll(5, TimeUnit.SECONDS))
        // After the new task's true, nothing else arrives within 100 ms, so exactly one result has
        // come in since the failed task.
        assertEquals(null, results.poll(100, TimeUnit.MILLISECONDS))
    }

    @Test
    fun `a cancelled task that ends after the next one started does not free the runner`() {
        val started = CountDownLatch(1)
        val unwinding = CountDownLatch(1)
        val unwound = CountDownLatch(1)
        // The task waits for cancellation. Its finally block runs in NonCancellable, so it keeps
        // the task unwinding until the test releases unwound.
        runner.startTask({
            try {
                started.countDown()
                awaitCancellation()
            } finally {
                withContext(NonCancellable) { unwinding.countDown(); unwound.await() }
            }
        }, { results.put(it) })
        started.await(5, TimeUnit.SECONDS)
        runner.cancelTask()
        // When unwinding is released, the cancelled task is inside its finally block and has not
        // ended yet.
        unwinding.await(5, TimeUnit.SECONDS)

        val running = CountDownLatch(1)
        val release = CountDownLatch(1)
        // This start is accepted even though the cancelled task has not finished unwinding.
        runner.startTask({ running.countDown(); release.await() }, { results.put(it) })
        running.await(5, TimeUnit.SECONDS)
        // the cancelled task ends now, while the second one still runs
        unwound.countDown()
        val deadline = System.currentTimeMillis() + 1_000
        // Here the flag is expected to stay set, so the loop normally runs the full 1 s.
        while (runner.isExecutionRunningInProgress.get() && System.currentTimeMillis() < deadline) Thread.sleep(10)

        runner.startTask({}, { results.put(it) })
        // The second task still holds the runner, so a new start is refused.
        assertEquals(false, results.poll(5, TimeUnit.SECONDS))
        release.countDown()
        assertEquals(true, results.poll(5, TimeUnit.SECONDS))
    }
}

/*
 * Runs formatToISO8601 followed by parseAsISO8601 on eight threads at once, to catch state that is
 * shared between threads. Each round trip that throws or returns a different value counts as a
 * failure, and the per-thread counts are summed.
 */
package com.calvevel.common.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.Callable
import java.util.concurrent.Executors

class TimestampFormatterUtilsTest {

    @Test
    fun timestampsFormattedAndParsedOnSeveralThreadsComeBackUnchanged() {
        val pool = Executors.newFixedThreadPool(8)
        // Each thread t covers 2000 distinct days. Timestamps step by 86,400,000 ms from
        // 1,600,000,000,000; for example, t = 1 and i = 0 gives 1,600,000,000,000 + 2000 days, so
        // no two threads share a value.
        val failures = pool.invokeAll((0 until 8).map { t ->
            Callable {
                (0 until 2000).count { i ->
                    val timestamp = 1_600_000_000_000L + (t * 2000L + i) * 86_400_000L
                    runCatching { formatToISO8601(timestamp).parseAsISO8601() }.getOrNull() != timestamp
                }
            }
        }).map { it.get() }.sum()
        pool.shutdown()

        assertEquals(0, failures)
    }
}

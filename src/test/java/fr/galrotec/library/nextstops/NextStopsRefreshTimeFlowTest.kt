package fr.galrotec.library.nextstops

import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.library.nextstops.data.NextStopsRefreshTimeFlowImpl
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Next departures refresh at once, then every interval set in the remote configuration (in
 * seconds), a new interval taking effect from the next wait.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NextStopsRefreshTimeFlowTest {

    @Test
    fun `refreshes at once, then every remote interval`() = runTest {
        val config = object : NextStopsRemoteConfigRepository {
            override var nextStopRefreshTime = 30L
            override val nextStopSoonDelay = 0
        }
        var ticks = 0
        val collecting = launch { NextStopsRefreshTimeFlowImpl(config).collect { ticks++ } }

        runCurrent()
        assertEquals(1, ticks)

        // The wait already under way keeps its 30 s; the next one is 60 s.
        config.nextStopRefreshTime = 60L
        advanceTimeBy(30_001)
        assertEquals(2, ticks)
        advanceTimeBy(30_000)
        assertEquals(2, ticks)
        advanceTimeBy(30_000)
        assertEquals(3, ticks)
        collecting.cancel()
    }
}

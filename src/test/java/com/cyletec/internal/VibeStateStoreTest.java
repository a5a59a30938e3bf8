/*
 * Checks that a VibeStateStore leaves INITIALIZING once registration and a monitoring strategy are
 * set. Both setters are awaited before subscribing. The state stream is then read up to its first
 * state other than INITIALIZING, and that state's fields are checked.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyletec.model.api.VibeState;
import com.cyletec.model.api.data.MonitoringStrategy;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class VibeStateStoreTest {

    /** The SDK counts as initialised once the engine has published registration and strategy. */
    @Test
    public void leavesInitializingOnceRegistrationAndStrategyArePublished() {
        VibeStateStore store = new VibeStateStore();
        store.setRegisteredAsync(true).blockingAwait();
        store.switchMonitoringStrategyAsync(MonitoringStrategy.CONTINUOUS).blockingAwait();

        // The five-second timeout makes a store that never leaves INITIALIZING fail with an error
        // instead of blocking the test.
        VibeState state = store.observeVibeState()
                .filter(s -> !VibeState.INITIALIZING.equals(s))
                .timeout(5, TimeUnit.SECONDS)
                .blockingFirst();

        assertTrue(state.isRegistered());
        assertEquals(MonitoringStrategy.CONTINUOUS, state.getMonitoringStrategy());
    }
}

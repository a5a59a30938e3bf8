/*
 * Starts a tunnel simulation and reports whether it runs, as a snapshot and as a Flow.
 */
package com.elrotor.domain.simulationtunnel;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface SimulationTunnelRepository {
    void start();

    boolean getRunning();

    @NotNull
    Flow<Boolean> isRunningFlow();
}

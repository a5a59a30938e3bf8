/*
 * Bridges the tunnel simulation to the domain through NavigationSessionManager, offering a one-off
 * check, a live flow and a start command.
 */
package com.elrotor.data.simulationtunnel

import android.content.Context
import com.elrotor.data.navigation.session.NavigationSessionManager
import com.elrotor.domain.simulationtunnel.SimulationTunnelRepository
import kotlinx.coroutines.flow.Flow

internal class SimulationTunnelRepositoryImpl(
    private val context: Context,
    private val navigationSessionManager: NavigationSessionManager,
) : SimulationTunnelRepository {
    /**
     * Read once at construction, so every caller gets the flow instance the manager exposed at
     * that moment.
     */
    private val runningFlow = navigationSessionManager.isTunnelSimulationRunningFlow

    override fun getRunning(): Boolean
         = navigationSessionManager.isSimulationTunnelSession

    override fun isRunningFlow(): Flow<Boolean>
         = runningFlow

    override fun start() {
        navigationSessionManager.switchRealToSimulationTunnelSession(context)
    }
}

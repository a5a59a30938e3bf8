/*
 * Exposes the debug simulation controls to the domain layer, and every method forwards to
 * NavigationSessionManager. All session state lives in the manager, so this class keeps none and
 * needs no call order of its own.
 */
package com.elrotor.data.simulationdebug

import android.content.Context
import com.elrotor.data.navigation.session.NavigationSessionManager
import com.elrotor.domain.simulationdebug.SimulationDebugRepository

internal class SimulationDebugRepositoryImpl(
    private val context: Context,
    private val navigationSessionManager: NavigationSessionManager,
) : SimulationDebugRepository {
    /**
     * Started and running come from two separate manager flags, so a session can be reported as
     * started while not running.
     */
    override fun getStarted(): Boolean
         = navigationSessionManager.isSimulationDebugSession

    override fun getRunning(): Boolean
         = navigationSessionManager.isSimulationDebugRunning

    override fun start() {
        // Starting replaces the real session with a simulation one, and the stored context is
        // handed over for that switch.
        navigationSessionManager.switchRealToSimulationSession(context)
    }

    override fun pause() {
        navigationSessionManager.pauseSimulationDebug()
    }

    override fun resume() {
        navigationSessionManager.resumeSimulationDebug()
    }

    override fun reduceSpeed() {
        navigationSessionManager.reduceSimulationSpeedDebug()
    }

    override fun increaseSpeed() {
        navigationSessionManager.increaseSimulationSpeedDebug()
    }

    override fun simulateOffRoute() {
        navigationSessionManager.simulateOffRouteDebug()
    }
}

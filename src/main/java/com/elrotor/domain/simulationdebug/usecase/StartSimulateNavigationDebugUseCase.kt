/*
 * Starts the debug navigation simulation, or resumes it if the repository reports it already
 * started.
 */
package com.elrotor.domain.simulationdebug.usecase

import com.elrotor.domain.simulationdebug.SimulationDebugRepository

class StartSimulateNavigationDebugUseCase(private val simulationDebugRepository: SimulationDebugRepository) {
    operator fun invoke() {
        // Once started is set, repeat calls take the resume branch.
        if (simulationDebugRepository.started) {
            simulationDebugRepository.resume()
        } else {
            simulationDebugRepository.start()
        }
    }
}

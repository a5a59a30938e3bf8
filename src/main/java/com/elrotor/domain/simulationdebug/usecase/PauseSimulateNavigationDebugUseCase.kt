/*
 * Pauses the debug navigation simulation by delegating directly to the repository's pause call.
 */
package com.elrotor.domain.simulationdebug.usecase

import com.elrotor.domain.simulationdebug.SimulationDebugRepository

class PauseSimulateNavigationDebugUseCase(private val simulationDebugRepository: SimulationDebugRepository) {
    operator fun invoke() = simulationDebugRepository.pause()
}

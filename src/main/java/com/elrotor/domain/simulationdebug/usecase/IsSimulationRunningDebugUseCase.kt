/*
 * Reports the repository's running flag, read fresh on each call rather than cached here.
 */
package com.elrotor.domain.simulationdebug.usecase

import com.elrotor.domain.simulationdebug.SimulationDebugRepository

class IsSimulationRunningDebugUseCase(private val simulationDebugRepository: SimulationDebugRepository) {
    operator fun invoke(): Boolean = simulationDebugRepository.running
}

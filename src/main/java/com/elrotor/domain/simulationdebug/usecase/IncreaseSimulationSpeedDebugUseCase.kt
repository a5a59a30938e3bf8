/*
 * Asks the simulation debug repository to raise the speed, passing back whatever it returns.
 */
package com.elrotor.domain.simulationdebug.usecase

import com.elrotor.domain.simulationdebug.SimulationDebugRepository

class IncreaseSimulationSpeedDebugUseCase(private val simulationDebugRepository: SimulationDebugRepository) {
    operator fun invoke() = simulationDebugRepository.increaseSpeed()
}

/*
 * Asks the simulation debug repository to lower the speed, passing back whatever it returns.
 */
package com.elrotor.domain.simulationdebug.usecase

import com.elrotor.domain.simulationdebug.SimulationDebugRepository

class ReduceSimulationSpeedDebugUseCase(private val simulationDebugRepository: SimulationDebugRepository) {
    operator fun invoke() = simulationDebugRepository.reduceSpeed()
}

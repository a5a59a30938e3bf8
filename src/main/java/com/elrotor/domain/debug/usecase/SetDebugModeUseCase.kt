/*
 * Writes the given flag into the repository's debugMode property, which GetDebugModeUseCase reads
 * back.
 */
package com.elrotor.domain.debug.usecase

import com.elrotor.domain.debug.DebugModeRepository

internal class SetDebugModeUseCase(
    private val debugModeRepository: DebugModeRepository,
) {

    operator fun invoke(enabled: Boolean) {
        debugModeRepository.debugMode = enabled
    }
}

/*
 * Reads the current debug-mode flag straight from the repository, with no caching or change.
 */
package com.elrotor.domain.debug.usecase

import com.elrotor.domain.debug.DebugModeRepository

internal class GetDebugModeUseCase(
    private val debugModeRepository: DebugModeRepository,
) {

    operator fun invoke(): Boolean = debugModeRepository.debugMode
}

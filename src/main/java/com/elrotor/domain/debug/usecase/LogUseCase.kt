/*
 * Passes each log record straight to the debug-mode repository, adding nothing of its own.
 */
package com.elrotor.domain.debug.usecase

import com.elrotor.domain.debug.DebugModeRepository
import com.elrotor.domain.debug.model.LogTypeDomain

class LogUseCase(
    private val debugModeRepository: DebugModeRepository,
) {

    /**
     * The exception defaults to null, so callers without a throwable pass three arguments.
     */
    operator fun invoke(
        type: LogTypeDomain,
        tag: String,
        message: String,
        exception: Throwable? = null
    ) {
        debugModeRepository.log(type, tag, message, exception)
    }
}

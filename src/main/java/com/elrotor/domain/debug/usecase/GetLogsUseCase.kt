/*
 * Suspends until the debug-mode repository supplies its logs and returns them unchanged, so
 * callers must run in a coroutine.
 */
package com.elrotor.domain.debug.usecase

import com.elrotor.domain.debug.DebugModeRepository
import com.elrotor.domain.debug.model.LogsDomain

internal class GetLogsUseCase(
    private val logsRepository: DebugModeRepository,
) {

    suspend operator fun invoke(): LogsDomain = logsRepository.getLogs()
}

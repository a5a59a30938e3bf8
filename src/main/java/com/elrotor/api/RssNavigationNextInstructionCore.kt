/*
 * Exposes the upcoming instruction as a Flow by handing the call to a use case that is resolved
 * from the Koin container on first access and cached after that. getInstance's double-checked lock
 * gives one instance per process and keeps the first caller's context. The Flow's element is
 * nullable, so collectors must handle null.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.nextinstruction.ObserveNextInstructionUseCase
import com.elrotor.domain.nextinstruction.model.NextInstructionDomain
import kotlinx.coroutines.flow.Flow

class RssNavigationNextInstructionCore(
    context: Context
) {

    private val koinApplication = KoinApplicationElroTor.getInstance(context)

    companion object {
        @Volatile
        private var INSTANCE: RssNavigationNextInstructionCore? = null

        fun getInstance(context: Context): RssNavigationNextInstructionCore {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RssNavigationNextInstructionCore(context).also { INSTANCE = it }
            }
        }
    }

    // Next instruction
    private val observeNextInstructionUseCase: ObserveNextInstructionUseCase by lazy {
        koinApplication.application.get()
    }

    // Next instruction
    fun listenNextInstruction(): Flow<NextInstructionDomain?> {
        return observeNextInstructionUseCase.invoke()
    }
}

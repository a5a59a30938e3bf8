/*
 * Relays the repository's next-instruction flow but drops any value equal to the one before it, so
 * collectors see only changes.
 */
package com.elrotor.domain.nextinstruction

import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.nextinstruction.model.NextInstructionDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveNextInstructionUseCase(
    private val navigationRepository: NavigationRepository
) {

    /**
     * Equality here compares all four fields of the data class.
     */
    operator fun invoke(): Flow<NextInstructionDomain> = navigationRepository
        .nextInstruction
        .distinctUntilChanged()
}

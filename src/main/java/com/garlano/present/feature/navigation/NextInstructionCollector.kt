package com.garlano.present.feature.navigation

import com.elrotor.domain.nextinstruction.model.NextInstructionDomain
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class NextInstructionCollector(
    val viewModel: NavigationViewModel
) : FlowCollector<NextInstructionDomain?> {

    /**
     * Called for each emitted value in order to update the current navigation state
     *
     * @param value The value to be emitted.
     *
     */
    override suspend fun emit(value: NextInstructionDomain?) {
        // Each instruction overwrites the previous one, and the atomic update keeps concurrent
        // changes to other state fields.
        viewModel.model.update {
            it.copy(
                nextInstruction = value,
            )
        }
    }

}

/*
 * Defines the serializable write-contract navigation destination and a companion helper that
 * builds its action bar from the given navigation actions.
 */
package fr.galrotec.feature.tickets.writecontract.ui

import kotlinx.serialization.Serializable

public sealed interface WriteContractDestinations {

    public companion object {
        /**
         * Delegates to the top-level getActionBar, so the bar depends only on actions, whatever
         * route is passed.
         */
        internal fun getActionBar(route: String, actions: TicketsWriteContractNavigationActions): ActionBarUiState =
            getActionBar(actions)
    }

    @Serializable
    public data class WriteContract(
        val isDemat: Boolean,
        val isFromCustomerService: Boolean,
        val operationId: String
    ): WriteContractDestinations
}

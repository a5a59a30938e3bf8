/*
 * Builds the write-contract action bar, whose navigation action calls navigateUp with false.
 */
@file:JvmName("WriteContractDestinationsKt")

package fr.galrotec.feature.tickets.writecontract.ui

import fr.galrotec.feature.tickets.R

private fun navigateUp(actions: TicketsWriteContractNavigationActions) {
    actions.navigateUp(false)
}

/**
 * The lambda captures actions, so each press uses the instance passed here.
 */
internal fun getActionBar(
    actions: TicketsWriteContractNavigationActions,
): ActionBarUiState = ActionBarUiState(
    navigationAction = { navigateUp(actions) },
    titleResId = R.string.tickets_write_card_title,
)

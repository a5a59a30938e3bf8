/*
 * Previews OnPassAskReadPassScreen with a LastOperationUi stamped at the current time from
 * TimeRepository, the last-write-operation label and a no-op maintenance click.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.purchase.ui.model.LastOperationUi
import fr.galrotec.library.core.repository.TimeRepository

@Preview
@Composable
private fun LastOperationPreview() {
    val lastOperation = LastOperationUi(
        dateTime = TimeRepository.now().time,
        res = R.string.tickets_purchase_tab_pass_last_write_operation
    )

    OnPassAskReadPassScreen(
        lastOperation = lastOperation,
        onMaintenanceClicked = {}
    )
}

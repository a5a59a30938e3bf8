/*
 * Previews the contract selection list by passing five Contract entries to showContracts. The
 * entries cover SUSPENDED, CANCELLED, VALIDATED and ACTIVE, plus one with a null status, so the
 * status-specific and the status-less presentation appear side by side. Each onContractClicked is
 * empty, so tapping a row in the preview does nothing.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusStatusDomain
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementSelectContractsUiState

/**
 * Preview de la liste de sélection des contrats avec un contrat par statut, et un contrat sans statut.
 */
@Preview
@Composable
private fun SelectionContent() {
    // descriptionArgs holds the contract number as a plain string. The last two entries share
    // "456789123" and differ only in status, so one number appears twice in the list with
    // different statuses.
    showContracts(
        uiState = NlpManagementSelectContractsUiState(
            contracts = listOf(
                NlpManagementSelectContractsUiState.Contract(
                    descriptionArgs = "123456789",
                    status = NlpUserContractsStatusStatusDomain.SUSPENDED,
                    onContractClicked = {
                        // no op
                    },
                ),
                NlpManagementSelectContractsUiState.Contract(
                    descriptionArgs = "234567891",
                    status = NlpUserContractsStatusStatusDomain.CANCELLED,
                    onContractClicked = {
                        // no op
                    },
                ),
                NlpManagementSelectContractsUiState.Contract(
                    descriptionArgs = "345678912",
                    status = NlpUserContractsStatusStatusDomain.VALIDATED,
                    onContractClicked = {
                        // no op
                    },
                ),
                NlpManagementSelectContractsUiState.Contract(
                    descriptionArgs = "456789123",
                    status = NlpUserContractsStatusStatusDomain.ACTIVE,
                    onContractClicked = {
                        // no op
                    },
                ),
                NlpManagementSelectContractsUiState.Contract(
                    descriptionArgs = "456789123",
                    status = null,
                    onContractClicked = {
                        // no op
                    },
                ),
            ),
        ),
    )
}

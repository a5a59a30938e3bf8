package fr.galrotec.feature.tickets.navigation.nlplus.management

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.navigation.nlplus.ActionBarUiState

/**
 * Maps the current route to its action bar. Exact serial-name matches cover routes without
 * arguments. A route that does not match any case gets the graph-level back action and the common
 * title.
 */
internal fun String.getActionBar(actions: NlpManagementNavigationActions): ActionBarUiState =
    when (this) {
        // Equality only: a route string that has arguments appended will not match here and falls
        // through to the else branch.
        NlpManagementDestinations.AccountNlpContractsVerification.serializer().descriptor.serialName -> {
            ActionBarUiState(
                onBackClick = actions.verification.navigateBack,
                titleId = R.string.tickets_nlp_common_title,
            )
        }
        NlpManagementDestinations.AccountNlpContractsSelection.serializer().descriptor.serialName -> {
            ActionBarUiState(
                onBackClick = actions.selection.navigateBack,
                titleId = R.string.tickets_nlp_common_title,
            )
        }

        NlpManagementDestinations.AccountNlpContractManagement.serializer().descriptor.serialName -> {
            ActionBarUiState(
                onBackClick = actions.management.navigateBack,
                titleId = R.string.tickets_nlp_common_title,
            )
        }

        NlpManagementDestinations.AccountNlpContractsUsageTracking.serializer().descriptor.serialName -> {
            ActionBarUiState(
                onBackClick = actions.usageTracking.navigateBack,
                titleId = R.string.tickets_nlp_management_contract_usage_tracking_title,
            )
        }
        NlpManagementDestinations.AccountNlpContractsMyPersonalData.serializer().descriptor.serialName -> {
            ActionBarUiState(
                onBackClick = actions.myPersonalData.navigateBack,
                titleId = R.string.tickets_nlp_management_contract_section_button_my_personal_data,
            )
        }
        NlpManagementDestinations.AccountNlpContractsInvoicesAndReceipts.serializer().descriptor.serialName -> {
            ActionBarUiState(
                onBackClick = actions.invoicesAndReceipts.navigateBack,
                titleId = R.string.tickets_nlp_common_title,
            )
        }
        // Back from login goes through feature access with a false result rather than a plain pop.
        NlpManagementDestinations.Login.serializer().descriptor.serialName -> {
            ActionBarUiState(
                onBackClick = {
                    actions.featureAccess.navigateBackAndSetResult(false)
                },
                titleId = R.string.tickets_nlp_common_title,
            )
        }
        else -> {
            // The dispute invoice route carries arguments, so only its prefix is compared
            if (startsWith(NlpManagementDestinations.AccountNlpDisputeInvoice.serializer().descriptor.serialName)) {
                ActionBarUiState(
                    onBackClick = actions.disputeInvoice.navigateBack,
                    titleId = R.string.tickets_troubleshooting_fill_request_form_action_bar_title,
                )
            } else {
                // Fallback for routes with no case above. Back leaves through the parent
                // controller.
                ActionBarUiState(
                    onBackClick = actions.navigateBack,
                    titleId = R.string.tickets_nlp_common_title,
                )
            }
        }
    }

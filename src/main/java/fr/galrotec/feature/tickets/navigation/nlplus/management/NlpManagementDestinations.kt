package fr.galrotec.feature.tickets.navigation.nlplus.management

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.navigation.nlplus.ActionBarUiState
import fr.galrotec.designcompose.navigation.RouteWithArgs
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoiceDomain
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsArgs
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementVerificationArgs
import kotlinx.serialization.Serializable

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

/**
 * Navigation destinations of the NLP+ management flow. Destinations that carry arguments also
 * implement RouteWithArgs with their args type.
 */
sealed interface NlpManagementDestinations {

    @Serializable
    data object AccountNlpContractManagement : NlpManagementDestinations

    @Serializable
    data class Login(override val args: FeatureAccessRequirementsArgs) :
        NlpManagementDestinations,
        RouteWithArgs<FeatureAccessRequirementsArgs>

    @Serializable data object AccountNlpContractsSelection : NlpManagementDestinations

    @Serializable
    data class AccountNlpContractsVerification(override val args: NlpManagementVerificationArgs) :
        NlpManagementDestinations, RouteWithArgs<NlpManagementVerificationArgs>

    @Serializable data object AccountNlpContractsUsageTracking : NlpManagementDestinations

    @Serializable data object AccountNlpContractsMyPersonalData : NlpManagementDestinations

    @Serializable data object AccountNlpContractsInvoicesAndReceipts : NlpManagementDestinations

    @Serializable
    data class AccountNlpDisputeInvoice(override val args: NlpSubscriptionInvoiceDomain) :
        NlpManagementDestinations, RouteWithArgs<NlpSubscriptionInvoiceDomain>

    companion object {
        fun getActionBar(
            route: String,
            actions: NlpManagementNavigationActions,
        ): ActionBarUiState {
            // Fully qualified on purpose: an unqualified getActionBar here would resolve to this
            // companion function and recurse forever.
            return fr.galrotec.feature.tickets.navigation.nlplus.management.getActionBar(
                route = route,
                actions = actions,
            )
        }
    }
}

/**
 * Prefix shared by every action bar title in this file.
 */
private const val NLP_MANAGEMENT: String = "NLP+"

private fun NlpManagementDestinations.AccountNlpContractManagement.getActionBar(
    actions: NlpManagementNavigationActions,
): ActionBarUiState {
    return ActionBarUiState(
        title = "$NLP_MANAGEMENT - Accueil contrats",
        onNavigationIconClicked = actions.goToSetupOrManagementDashboard,
    )
}

private fun NlpManagementDestinations.Login.getActionBar(
    actions: NlpManagementNavigationActions,
): ActionBarUiState {
    return ActionBarUiState(
        title = "$NLP_MANAGEMENT - Contrats - Authentification",
        onNavigationIconClicked = actions.goToActivationAccueil,
    )
}

private fun NlpManagementDestinations.AccountNlpContractsVerification.getActionBar(
    actions: NlpManagementNavigationActions,
): ActionBarUiState {
    return ActionBarUiState(
        title =
            "$NLP_MANAGEMENT - Vérification des numéros - ${this.args.serialNumber.number}",
        onNavigationIconClicked = actions.upPress,
    )
}

private fun NlpManagementDestinations.AccountNlpDisputeInvoice.getActionBar(
    actions: NlpManagementNavigationActions,
): ActionBarUiState {
    return ActionBarUiState(
        title = "$NLP_MANAGEMENT - Contestation de facture - ${this.args.invoiceNumber}",
        onNavigationIconClicked = actions.upPress,
    )
}

// Picks the action bar of the destination whose class name appears in the route.
fun getActionBar(
    route: String,
    actions: NlpManagementNavigationActions,
): ActionBarUiState {
    // Matching is by substring, and the first matching branch wins. A destination whose class name
    // contains another's must be checked before it. A route matching none gets the "Loading..."
    // bar.
    return when {
        route.contains(other = NlpManagementDestinations.AccountNlpContractManagement::class.toString()) ->
            NlpManagementDestinations.AccountNlpContractManagement.getActionBar(actions = actions)

        route.contains(other = NlpManagementDestinations.Login::class.toString()) ->
            NlpManagementDestinations.Login(args = FeatureAccessRequirementsArgs())
                .getActionBar(actions = actions)

        route.contains(other = NlpManagementDestinations.AccountNlpContractsSelection::class.toString()) ->
            ActionBarUiState(
                title = "$NLP_MANAGEMENT - Sélection contrat",
                onNavigationIconClicked = actions.upPress,
            )

        route.contains(other = NlpManagementDestinations.AccountNlpContractsVerification::class.toString()) ->
            NlpManagementDestinations.AccountNlpContractsVerification(args = NlpManagementVerificationArgs())
                .getActionBar(actions = actions)

        route.contains(other = NlpManagementDestinations.AccountNlpContractsUsageTracking::class.toString()) ->
            ActionBarUiState(
                title = "$NLP_MANAGEMENT - Suivi de consommation",
                onNavigationIconClicked = actions.upPress,
            )

        route.contains(other = NlpManagementDestinations.AccountNlpContractsMyPersonalData::class.toString()) ->
            ActionBarUiState(
                title = "$NLP_MANAGEMENT - Mes données personnelles et mes e-mails",
                onNavigationIconClicked = actions.upPress,
            )

        route.contains(other = NlpManagementDestinations.AccountNlpContractsInvoicesAndReceipts::class.toString()) ->
            ActionBarUiState(
                title = "$NLP_MANAGEMENT - Factures et quittances",
                onNavigationIconClicked = actions.upPress,
            )
        route.contains(other = NlpManagementDestinations.AccountNlpDisputeInvoice::class.toString()) ->
            NlpManagementDestinations.AccountNlpDisputeInvoice(
                args = NlpSubscriptionInvoiceDomain(
                    invoiceNumber = "0000000000",
                    billingDate = "",
                    paymentDate = "",
                    amountHt = "",
                    netAmount = "",
                    tax3 = "",
                    invoiceType = ""
                )
            ).getActionBar(actions = actions)

        else -> ActionBarUiState(title = "Loading...", onNavigationIconClicked = actions.upPress)
    }
}

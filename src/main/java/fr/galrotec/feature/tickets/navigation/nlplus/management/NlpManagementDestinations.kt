/*
 * Declares the serializable routes of the management graph and maps the current route string to
 * the action bar to show: its back action and its title resource. Routes without arguments are
 * matched by exact equality with their serial name, while routes carrying arguments are matched by
 * prefix, in a fixed order. A route matched by neither falls back to going up in the parent
 * controller. The back actions come from the NlpManagementNavigationActions passed in, so the bar
 * and the screens act on the same controllers.
 */
package fr.galrotec.feature.tickets.navigation.nlplus.management

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.navigation.nlplus.ActionBarUiState
import fr.galrotec.feature.tickets.navigation.nlplus.NlpSubscriptionDestinations
import fr.galrotec.designcompose.navigation.RouteWithArgs
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoiceDomain
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsArgs
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementVerificationArgs
import kotlinx.serialization.Serializable

/**
 * Takes the current route as receiver. For example, a usage tracking route equals that object's
 * serial name, so it gets usageTracking's back action and the usage tracking title. A verification
 * route with its arguments fails every exact branch and is caught by the second prefix test below.
 * A new destination that carries arguments must be added to the else chain, or it gets the
 * parent's up action and the common title.
 */
internal fun String.getActionBar(actions: NlpManagementNavigationActions): ActionBarUiState =
    when (this) {
        // Equality only: routes with arguments are compared by prefix in the else branch.
        NlpManagementDestinations.AccountNlpContractsVerification.serializer().descriptor.serialName -> {
            ActionBarUiState(
                navigationAction = actions.verification.navigateBack,
                titleResId = R.string.tickets_nlp_common_title,
            )
        }
        NlpManagementDestinations.AccountNlpContractsSelection.serializer().descriptor.serialName -> {
            ActionBarUiState(
                navigationAction = actions.selection.navigateBack,
                titleResId = R.string.tickets_nlp_common_title,
            )
        }

        NlpManagementDestinations.AccountNlpContractManagement.serializer().descriptor.serialName -> {
            ActionBarUiState(
                navigationAction = actions.management.navigateBack,
                titleResId = R.string.tickets_nlp_common_title,
            )
        }

        NlpManagementDestinations.AccountNlpContractsUsageTracking.serializer().descriptor.serialName -> {
            ActionBarUiState(
                navigationAction = actions.usageTracking.navigateBack,
                titleResId = R.string.tickets_nlp_management_contract_usage_tracking_title,
            )
        }
        NlpManagementDestinations.AccountNlpContractsMyPersonalData.serializer().descriptor.serialName -> {
            ActionBarUiState(
                navigationAction = actions.myPersonalData.navigateBack,
                titleResId = R.string.tickets_nlp_management_contract_section_button_my_personal_data,
            )
        }
        NlpManagementDestinations.AccountNlpContractsInvoicesAndReceipts.serializer().descriptor.serialName -> {
            ActionBarUiState(
                navigationAction = actions.invoicesAndReceipts.navigateBack,
                titleResId = R.string.tickets_nlp_common_title,
            )
        }
        else -> {
            // The dispute invoice route carries arguments, so only its prefix is compared
            if (startsWith(NlpManagementDestinations.AccountNlpDisputeInvoice.serializer().descriptor.serialName)) {
                ActionBarUiState(
                    navigationAction = actions.disputeInvoice.navigateBack,
                    titleResId = R.string.tickets_troubleshooting_fill_request_form_action_bar_title,
                )
            } else if (startsWith(NlpManagementDestinations.AccountNlpContractsVerification.serializer().descriptor.serialName)) {
                ActionBarUiState(
                    navigationAction = actions.verification.navigateBack,
                    titleResId = R.string.tickets_nlp_common_title,
                )
            } else if (startsWith(NlpSubscriptionDestinations.Login.serializer().descriptor.serialName)) {
                // The graph's login (feature access) route carries arguments too. Back from it goes
                // through feature access with a false result rather than a plain pop.
                ActionBarUiState(
                    navigationAction = { actions.featureAccess.navigateBackAndSetResult(false) },
                    titleResId = R.string.tickets_nlp_common_title,
                )
            } else {
                // Any route not matched above goes up in the parent controller under the common
                // title.
                ActionBarUiState(
                    navigationAction = actions.navigateBack,
                    titleResId = R.string.tickets_nlp_common_title,
                )
            }
        }
    }

sealed interface NlpManagementDestinations {

    /**
     * The contract screen's toLogin pops this entry inclusively, so after login this screen is no
     * longer on the back stack.
     */
    @Serializable
    data object AccountNlpContractManagement : NlpManagementDestinations

    @Serializable
    data class Login(override val args: FeatureAccessRequirementsArgs) :
        NlpManagementDestinations,
        RouteWithArgs<FeatureAccessRequirementsArgs>

    /**
     * The contract screen's navigateBack checks whether this is the previous entry to choose which
     * controller goes up.
     */
    @Serializable data object AccountNlpContractsSelection : NlpManagementDestinations

    @Serializable
    data class AccountNlpContractsVerification(override val args: NlpManagementVerificationArgs) :
        NlpManagementDestinations, RouteWithArgs<NlpManagementVerificationArgs>

    @Serializable data object AccountNlpContractsUsageTracking : NlpManagementDestinations

    @Serializable data object AccountNlpContractsMyPersonalData : NlpManagementDestinations

    @Serializable data object AccountNlpContractsInvoicesAndReceipts : NlpManagementDestinations

    /**
     * The invoices screen pushes this route with the whole invoice as its argument.
     */
    @Serializable
    data class AccountNlpDisputeInvoice(override val args: NlpSubscriptionInvoiceDomain) :
        NlpManagementDestinations, RouteWithArgs<NlpSubscriptionInvoiceDomain>

    companion object {
        /**
         * Public entry point to the internal extension, for callers outside the module.
         */
        fun getActionBar(
            route: String,
            actions: NlpManagementNavigationActions,
        ): ActionBarUiState {
            // The route is the receiver of the package's String.getActionBar; this member takes
            // no receiver, so the call cannot recurse.
            return route.getActionBar(
                actions = actions,
            )
        }
    }
}

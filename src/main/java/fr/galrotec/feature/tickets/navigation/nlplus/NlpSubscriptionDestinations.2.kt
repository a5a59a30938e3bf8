package fr.galrotec.feature.tickets.navigation.nlplus

import fr.galrotec.designcompose.navigation.RouteWithArgs
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsArgs
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsArgs
import kotlinx.serialization.Serializable

/**
 * Navigation destinations with arguments for NLPlus Subscription flow.
 */
sealed interface NlpSubscriptionDestinations {

    /**
     * Main NLPlus subscription detail screen.
     */
    @Serializable
    data object Detail : NlpSubscriptionDestinations

    /**
     * NLPlus access requirements setup screen.
     *
     * @property args Arguments of the access requirements screen.
     */
    @Serializable
    data class NlpAccessRequirements(override val args: NlpAccessRequirementsArgs) :
        NlpSubscriptionDestinations,
        RouteWithArgs<NlpAccessRequirementsArgs>

    /**
     * Onboarding Login screen.
     *
     * @property args Feature access requirements.
     */
    @Serializable
    data class Login(override val args: FeatureAccessRequirementsArgs) :
        NlpSubscriptionDestinations,
        RouteWithArgs<FeatureAccessRequirementsArgs>

    /**
     * Nested graph for the onboarding Stepper.
     */
    @Serializable
    data object Stepper : NlpSubscriptionDestinations

    /**
     * Direct debit explanation screen.
     */
    @Serializable
    data object StepDirectDebit : NlpSubscriptionDestinations

    /**
     * WebView screen for user info editing.
     *
     * @property url The user info URL to display.
     */
    @Serializable
    data class UserInfoWebView(val url: String) : NlpSubscriptionDestinations

    /**
     * WebView screen for adding IBAN.
     *
     * @property url The WebView URL to load for adding IBAN.
     */
    @Serializable
    data class AddIbanWebView(val url: String) : NlpSubscriptionDestinations

    /**
     * The top-level getActionBar in this package is called by its fully qualified name because,
     * inside this companion, an unqualified call with the same parameters would resolve to this
     * member and recurse forever. Keeping the companion method as a pure delegate lets callers
     * write NlpSubscriptionDestinations.getActionBar and get the same ActionBarUiState as the
     * package function for the same route and actions.
     */
    companion object {

        /**
         * Provides the ActionBarUiState for the subscription screens.
         */
        fun getActionBar(
            route: String,
            actions: NlpSubscriptionNavigationActions
        ): ActionBarUiState = fr.galrotec.feature.tickets.navigation.nlplus.getActionBar(
            route = route,
            actions = actions
        )
    }
}

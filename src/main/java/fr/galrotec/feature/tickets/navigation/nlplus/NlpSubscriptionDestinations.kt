package fr.galrotec.feature.tickets.navigation.nlplus

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.designcompose.navigation.RouteWithArgs
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsArgs
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsArgs
import kotlinx.serialization.Serializable

/**
 * Maps the current route string to its action bar. The first matching branch wins, and unknown
 * routes fall back to a stepper back button.
 */
internal fun String.getActionBar(actions: NlpSubscriptionNavigationActions): ActionBarUiState = when {
    startsWith(NlpSubscriptionDestinations.NlpAccessRequirements.serializer().descriptor.serialName) ->
        ActionBarUiState(
            titleResId = R.string.tickets_nl_plus_subscription_actionbar_title,
            navigationAction = actions.detail.navigateBack
        )
    this == NlpSubscriptionDestinations.Detail.serializer().descriptor.serialName ->
        ActionBarUiState(
            titleResId = R.string.tickets_nl_plus_subscription_actionbar_title,
            navigationAction = actions.detail.navigateBack,
        )
    this == NlpSubscriptionDestinations.Stepper.serializer().descriptor.serialName ->
        ActionBarUiState(
            titleResId = R.string.tickets_nl_plus_subscription_actionbar_title,
            navigationAction = actions.stepper.navigateBack
        )

    // AddIbanWebView's route carries its url after the serial name, so it is matched by prefix.
    // Back and close both pop one step.
    this == NlpSubscriptionDestinations.StepDirectDebit.serializer().descriptor.serialName ||
        this.startsWith(NlpSubscriptionDestinations.AddIbanWebView.serializer().descriptor.serialName) ->
        ActionBarUiState(
            titleResId = R.string.tickets_nlp_subscription_step_direct_debit_actionbar_title,
            navigationAction = actions.stepper.navigateBack,
            icon = TopBarIconUiState.Close(onClick = actions.stepper.navigateBack)
        )

    // Back here reports false through featureAccess instead of calling a plain navigateUp.
    this.startsWith(NlpSubscriptionDestinations.Login.serializer().descriptor.serialName) ->
        ActionBarUiState(
            titleResId = R.string.tickets_nl_plus_subscription_actionbar_title,
            navigationAction = { actions.featureAccess.navigateBackAndSetResult(false) }
        )

    this.startsWith(NlpSubscriptionDestinations.UserInfoWebView.serializer().descriptor.serialName) ->
        ActionBarUiState(
            titleResId = R.string.tickets_nl_plus_subscription_actionbar_title,
            navigationAction = { actions.featureAccess.navigateBackAndSetResult(false) }
        )

    else -> ActionBarUiState(
        titleResId = R.string.tickets_nl_plus_subscription_actionbar_title,
        navigationAction = actions.stepper.navigateBack
    )
}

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
     * The package's String.getActionBar is called with the route as its receiver, which this
     * member (no receiver) cannot take, so the call does not recurse. Keeping the companion method as a pure delegate lets callers
     * write NlpSubscriptionDestinations.getActionBar and get the same ActionBarUiState as the
     * package function for the same route and actions.
     */
    companion object {

        /**
         * Provides the ActionBarUiState for the subscription screens.
         */
        internal fun getActionBar(
            route: String,
            actions: NlpSubscriptionNavigationActions
        ): ActionBarUiState = route.getActionBar(
            actions = actions
        )
    }
}

package fr.galrotec.feature.tickets.navigation.nlplus

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState

/**
 * Maps the current route string to its action bar. The first matching branch wins, and unknown
 * routes fall back to a stepper back button.
 */
internal fun String.getActionBar(actions: NlpSubscriptionNavigationActions): ActionBarUiState = when {
    startsWith(NlpSubscriptionDestinations.NlpAccessRequirements.serializer().descriptor.serialName) ->
        ActionBarUiState(
            title = R.string.tickets_nl_plus_subscription_actionbar_title,
            onBackClick = actions.detail.navigateBack
        )
    this == NlpSubscriptionDestinations.Detail.serializer().descriptor.serialName ->
        ActionBarUiState(
            title = R.string.tickets_nl_plus_subscription_actionbar_title,
            onBackClick = actions.detail.navigateBack,
        )
    this == NlpSubscriptionDestinations.Stepper.serializer().descriptor.serialName ->
        ActionBarUiState(
            title = R.string.tickets_nl_plus_subscription_actionbar_title,
            onBackClick = actions.stepper.navigateBack
        )

    // AddIbanWebView's route carries its url after the serial name, so it is matched by prefix.
    // Back and close both pop one step.
    this == NlpSubscriptionDestinations.StepDirectDebit.serializer().descriptor.serialName ||
        this.startsWith(NlpSubscriptionDestinations.AddIbanWebView.serializer().descriptor.serialName) ->
        ActionBarUiState(
            title = R.string.tickets_nlp_subscription_step_direct_debit_actionbar_title,
            onBackClick = actions.stepper.navigateBack,
            rightIconState = TopBarIconUiState.Close(onClick = actions.stepper.navigateBack)
        )

    // Back here reports false through featureAccess instead of calling a plain navigateUp.
    this == NlpSubscriptionDestinations.Login.serializer().descriptor.serialName ->
        ActionBarUiState(
            title = R.string.tickets_nl_plus_subscription_actionbar_title,
            onBackClick = { actions.featureAccess.navigateBackAndSetResult(false) }
        )

    this.startsWith(NlpSubscriptionDestinations.UserInfoWebView.serializer().descriptor.serialName) ->
        ActionBarUiState(
            title = R.string.tickets_nl_plus_subscription_actionbar_title,
            onBackClick = { actions.featureAccess.navigateBackAndSetResult(false) }
        )

    else -> ActionBarUiState(
        title = R.string.tickets_nl_plus_subscription_actionbar_title,
        onBackClick = actions.stepper.navigateBack
    )
}

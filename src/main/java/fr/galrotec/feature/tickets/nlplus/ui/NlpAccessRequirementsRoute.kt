/*
 * Drives the access-requirements screen. The route passes back presses and feature-access results
 * to a view model as intents, turns the view model's one-shot events into navigation, and renders
 * the view model's state. NlpAccessRequirementsUiScreen reads the theme from the state, wraps the
 * content in it and publishes it through LocalTheme. The content composable then shows one of four
 * things: a loader, a purchases-on-card screen, or one of three error screens. Every screen except
 * the loader is a TicketsInformationScreen filled with the state's image, texts and button
 * actions, so what each button does is decided in the view model.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.library.core.model.TextContent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.component.TicketsLoadingScreen
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.NlpAccessRequirementsNavigationActions
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.TicketsNlpAccessRequirementsViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Preview of the shared information screen with fixed resources. Both buttons point at the no-op
 * functions below, so the preview needs no view model and no navigation.
 */
@Composable
@Preview(name = "ContractsOnPhone")
private fun ContractsOnPhoneContent() {
    TicketsInformationScreen(
        iconRes = R.drawable.img_contracts_on_phone,
        title = R.string.tickets_nl_plus_contracts_on_phone_title,
        description = R.string.tickets_nl_plus_contracts_on_phone_description,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_nl_plus_contracts_on_phone_primary_btn)),
            onClick = ::onPrimaryClick
        ),
        tertiaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                TextContent.TextResource(
                    R.string.tickets_nl_plus_contracts_on_phone_tertiary_btn
                )
            ),
            onClick = ::onTertiaryClick
        )
    )
}

/**
 * These no-op functions only give the preview buttons a () -> Unit reference to call.
 */
private fun onPrimaryClick() = Unit

private fun onTertiaryClick() = Unit

/**
 * Reading this local without an enclosing CompositionLocalProvider throws with the error message.
 * NlpAccessRequirementsUiScreen must therefore provide it before
 * NlpAccessRequirementsScreenContent reads it. Because it is a compositionLocalOf, readers
 * recompose when the provided theme changes.
 */
internal val LocalTheme = compositionLocalOf<Theme> { error("No theme provided!") }

/**
 * The view model defaults to the one hiltViewModel supplies for the current navigation entry, so
 * the back handler, the access-result effect, the event collector and the screen all talk to the
 * same instance. The keyboard is hidden from the composable body, so this runs on every
 * composition of the route, not only the first. A null controller skips the hide.
 */
@Composable
fun NlpAccessRequirementsRoute(
    viewModel: TicketsNlpAccessRequirementsViewModel = hiltViewModel(),
    navigationActions: NlpAccessRequirementsNavigationActions,
    featureAccessNavigationActions: FeatureAccessNavigationActions,
) {
    // BACK HANDLER
    LocalSoftwareKeyboardController.current?.hide()
    // A system back press is consumed here and does not pop the screen. It is reported as a
    // cancellation intent, so leaving the screen depends on the event the view model emits in
    // reply; ProcessIsComplete(false), for example, navigates back.
    BackHandler {
        viewModel.sendIntent(TicketsNlpAccessRequirementsViewModel.UiAction.UserHasVoluntarilyCancelTheProcess)
    }
    // ACCESS RESULT
    val featureAccessResult = featureAccessNavigationActions.featureAccessResult()
    // The effect is keyed on the result read during composition, so it reruns only when that value
    // changes, and inside it the result is read again. A null result means none has come back yet,
    // and nothing happens. With true, ProcessFeatureAccessResult(true) goes to the view model.
    // With false, the screen navigates back and the view model is not told.
    LaunchedEffect(key1 = featureAccessResult) {
        featureAccessNavigationActions.featureAccessResult()?.let { featureAccessIsGranted ->
            if (featureAccessIsGranted) {
                viewModel.sendIntent(
                    TicketsNlpAccessRequirementsViewModel.UiAction.ProcessFeatureAccessResult(featureAccessIsGranted)
                )
            } else {
                navigationActions.navigateBack()
            }
        }
    }
    // UI EVENT
    NlpAccessRequirementsProcessEvent(
        viewModel.uiEvent,
        navigationActions,
        featureAccessNavigationActions,
    )
    // ROUTE
    NlpAccessRequirementsUiScreen(viewModel.uiState)
}

/**
 * Collects the view model's one-shot events for as long as this composable stays in composition.
 * The featureAccessNavigationActions parameter is not read in the body shown.
 */
@Composable
fun NlpAccessRequirementsProcessEvent(
    uiEvent: SharedFlow<TicketsNlpAccessRequirementsViewModel.UiEvent>,
    navigationActions: NlpAccessRequirementsNavigationActions,
    featureAccessNavigationActions: FeatureAccessNavigationActions,
) {
    // Keyed on Unit, so the collector is launched once and survives recompositions. It is
    // cancelled only when this composable leaves composition. collectLatest would cancel the
    // handling of an event if a newer one arrived first, but each branch here makes a single
    // non-suspending call, so every handled event completes.
    LaunchedEffect(Unit) {
        uiEvent.collectLatest {
            // ProcessIsComplete branches on withSuccess: true moves forward to the stepper, false
            // returns to the previous screen. ShowLoginAndAssociateProcess opens login, and the
            // login result comes back later through featureAccessResult in the route.
            when (it) {
                is TicketsNlpAccessRequirementsViewModel.UiEvent.ProcessIsComplete -> if (it.withSuccess) {
                    navigationActions.toStepper()
                } else {
                    navigationActions.navigateBack()
                }
                TicketsNlpAccessRequirementsViewModel.UiEvent.ShowLoginAndAssociateProcess -> navigationActions.toLogin()
                TicketsNlpAccessRequirementsViewModel.UiEvent.NavigateToHome -> navigationActions.toHome()
            }
        }
    }
}

/**
 * Collects the state here only to get its theme, then applies that theme with RatpTheme and
 * provides it as LocalTheme, so both the Material colours and the LocalTheme readers inside follow
 * the same value. The content collects the same flow again, and both collections follow the
 * lifecycle independently.
 */
@Composable
fun NlpAccessRequirementsUiScreen(
    uiFlow: StateFlow<TicketsNlpAccessRequirementsViewModel.UiState>,
) {
    // Only the theme is taken from the state. Changing the theme recomposes the wrapper, and the
    // content recomposes through its own collection.
    val theme = uiFlow.collectAsStateWithLifecycle().value.theme
    RatpTheme(theme = theme) {
        CompositionLocalProvider(
            LocalTheme provides theme,
        ) {
            NlpAccessRequirementsScreenContent(uiFlow)
        }
    }
}

/**
 * If loading, purchases and error are all null, nothing is drawn. Example: when loading and error
 * are both set, only the loader shows; the error screen appears on the first state where loading
 * is null and purchases is null.
 */
@Composable
private fun NlpAccessRequirementsScreenContent(uiFlow: StateFlow<TicketsNlpAccessRequirementsViewModel.UiState>) {
    val theme = LocalTheme.current
    val uiState = uiFlow.collectAsStateWithLifecycle().value

    // Only the first available state is displayed: loading, then purchases, then error
    when {
        // The loading, purchases and error values are passed on without !!, which shows the
        // state's properties are smart-cast after the null checks.
        uiState.loading != null -> {
            NlpAccessRequirementsLoading(theme = theme, loading = uiState.loading)
        }

        uiState.purchases != null -> {
            NlpAccessRequirementsPurchasesOnCard(theme = theme, purchasesOnCard = uiState.purchases)
        }

        uiState.error != null -> {
            // The three error subtypes differ in their buttons. Eligibility passes only a primary
            // button, while Generic and Resume also pass a tertiary button built from the
            // secondary title and action.
            when (uiState.error) {
                is NlpAccessRequirementsUiState.Error.Eligibility -> {
                    NlpAccessRequirementsEligibilityError(theme = theme, eligibility = uiState.error)
                }
                is NlpAccessRequirementsUiState.Error.Generic -> {
                    NlpAccessRequirementsGenericError(theme = theme, error = uiState.error)
                }
                is NlpAccessRequirementsUiState.Error.Resume -> {
                    NlpAccessRequirementsResumeError(theme = theme, resume = uiState.error)
                }
            }
        }
    }
}

/**
 * The loader fills the screen with its content aligned centre-left. The title and description come
 * from the loading state, while the animation resource is fixed for this screen.
 */
@Composable
private fun NlpAccessRequirementsLoading(
    theme: Theme,
    loading: NlpAccessRequirementsUiState.Loading,
) {
    // LOADING
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The colour comes from MaterialTheme's colour scheme, which here is the one set by
        // RatpTheme upstream with the state's theme.
        TicketsLoadingScreen(
            color = MaterialTheme.colorScheme.onBackground,
            uiState = LoadingUiState(
                title = loading.title,
                description = loading.description,
                lottie = R.raw.lottie_tickets_writing,
            )
        )
    }

    if (theme == Theme.IDFM) {
        Surface {
        }
    }
}

/**
 * Maps the purchases state onto the shared information screen. The state's secondary button title
 * and action fill the tertiary slot. isIdfm is true only for Theme.IDFM, and lets the shared
 * screen change its look for that theme.
 */
@Composable
private fun NlpAccessRequirementsPurchasesOnCard(
    theme: Theme,
    purchasesOnCard: NlpAccessRequirementsUiState.PurchasesOnCard,
) {
    TicketsInformationScreen(
        iconRes = purchasesOnCard.image,
        title = purchasesOnCard.title,
        description = purchasesOnCard.description,
        isIdfm = theme == Theme.IDFM,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(purchasesOnCard.primaryButtonTitleResId)),
            onClick = purchasesOnCard.primaryButtonAction
        ),
        tertiaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(purchasesOnCard.secondaryButtonTitleResId)),
            onClick = purchasesOnCard.secondaryButtonAction
        )
    )


}

/**
 * Eligibility errors offer a single action: no tertiary button argument is passed, unlike the
 * generic and resume errors.
 */
@Composable
private fun NlpAccessRequirementsEligibilityError(
    theme: Theme,
    eligibility: NlpAccessRequirementsUiState.Error.Eligibility,
) {
    TicketsInformationScreen(
        iconRes = eligibility.image,
        title = eligibility.title,
        description = eligibility.description,
        isIdfm = theme == Theme.IDFM,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(eligibility.primaryButtonTitleResId)),
            onClick = eligibility.primaryButtonAction
        ),
    )
}

/**
 * The resume error has the same shape as the purchases screen: primary button from the primary
 * title and action, tertiary button from the secondary ones.
 */
@Composable
private fun NlpAccessRequirementsResumeError(
    theme: Theme,
    resume: NlpAccessRequirementsUiState.Error.Resume,
) {
    TicketsInformationScreen(
        iconRes = resume.image,
        title = resume.title,
        description = resume.description,
        isIdfm = theme == Theme.IDFM,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(resume.primaryButtonTitleResId)),
            onClick = resume.primaryButtonAction
        ),
        tertiaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(resume.secondaryButtonTitleResId)),
            onClick = resume.secondaryButtonAction
        )
    )
}

/**
 * The generic error is built like the resume error. Only the state type differs, so any change to
 * the button mapping has to be made in each of these functions.
 */
@Composable
private fun NlpAccessRequirementsGenericError(
    theme: Theme,
    error: NlpAccessRequirementsUiState.Error.Generic,
) {
    TicketsInformationScreen(
        iconRes = error.image,
        title = error.title,
        description = error.description,
        isIdfm = theme == Theme.IDFM,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(error.primaryButtonTitleResId)),
            onClick = error.primaryButtonAction
        ),
        tertiaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(error.secondaryButtonTitleResId)),
            onClick = error.secondaryButtonAction
        )

    )
}

@Preview(showBackground = true)
@Composable
private fun NlpAccessRequirementsPurchasesOnCardPreview() {
    RatpTheme {

    }
}

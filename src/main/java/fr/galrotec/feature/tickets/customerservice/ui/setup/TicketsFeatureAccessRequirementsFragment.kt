/*
 * Shows the feature access requirements screen in Compose and reports whether its process
 * succeeded. The fragment reads its params from navigation arguments, applies their theme and
 * hosts FeatureAccessRequirementsLegacyRoute, which sends UiAction.Init to the view model on each
 * resume, collects its one-shot UiEvent flow and draws its UiState. When a ProcessIsComplete event
 * arrives, its withSuccess flag travels back through onAccessResult to the fragment, which
 * publishes it as a fragment result and navigates up. The route can also run embedded, with the
 * caller handling the result itself.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResult
import androidx.fragment.compose.content
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import fr.galrotec.library.design.extension.setAppearanceLightStyle
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirements
import fr.galrotec.feature.tickets.customerservice.viewmodel.setup.TicketsFeatureAccessRequirementsLegacyViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.setup.TicketsFeatureAccessRequirementsLegacyViewModel.UiAction
import fr.galrotec.feature.tickets.customerservice.viewmodel.setup.TicketsFeatureAccessRequirementsLegacyViewModel.UiEvent
import fr.galrotec.feature.tickets.navigation.cs.FeatureAccessRequirementsNavigationActions
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class TicketsFeatureAccessRequirementsFragment : TicketsFeatureAccessRequirementsBaseFragment() {
    private val args: TicketsFeatureAccessRequirementsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        ScreenContent()
    }

    @Composable
    private fun ScreenContent() {
        // Light status bar appearance is requested for every theme except Theme.RSS.
        setAppearanceLightStyle(isLightStatusBars = args.params.theme != Theme.RSS)

        val navController = findNavController()

        RatpTheme(args.params.theme) {
            RouteContent(navController)
        }
    }

    @Composable
    private fun RouteContent(
        navController: NavController,
    ) {
        FeatureAccessRequirementsLegacyRoute(
            onAccessResult = { needment ->
                returnFeatureAccessResult(navController, needment)
            },
            params = args.params,
            navigationActions = TicketsNavigationActions(navController).featureAccessRequirements,
            isEmbedded = false,
        )
    }

    /**
     * The result is set before navigateUp so it is already stored when the previous destination
     * resumes and its listener, registered under this fragment's class name, fires. The Boolean
     * goes under a literal key with the same text as EXTRA_FEATURE_ACCESS_REQUIREMENTS_RESULT.
     */
    private fun returnFeatureAccessResult(navController: NavController, needment: Boolean) {
        setFragmentResult(
            TicketsFeatureAccessRequirementsFragment::class.java.name,
            bundleOf(
                "EXTRA_FEATURE_ACCESS_REQUIREMENTS_RESULT" to needment
            )
        )
        navController.navigateUp()
    }
}

const val EXTRA_FEATURE_ACCESS_REQUIREMENTS_RESULT = "EXTRA_FEATURE_ACCESS_REQUIREMENTS_RESULT"

/**
 * Injects the view model through Hilt unless one is passed in, and wires it to the caller's
 * callback and navigation actions.
 */
@Composable
fun FeatureAccessRequirementsLegacyRoute(
    onAccessResult: (Boolean) -> Unit,
    model: TicketsFeatureAccessRequirementsLegacyViewModel = hiltViewModel(),
    params: FeatureAccessRequirements,
    navigationActions: FeatureAccessRequirementsNavigationActions,
    isEmbedded: Boolean,
) {
    RatpTheme(
        theme = params.theme,
    ) {
        // This runs in the composition body, so the keyboard is hidden on each recomposition of
        // this block, not only once.
        LocalSoftwareKeyboardController.current?.hide()
        // Fires on every move to RESUMED, so Init is sent again when the user comes back to this
        // screen; nothing is undone on pause.
        LifecycleResumeEffect(Unit) {
            model.sendIntent(UiAction.Init(params = params))
            onPauseOrDispose {}
        }
        FeatureAccessRequirementsLegacyProcessEvent(
            uiEvent = model.uiEvent,
            onAccessResult = onAccessResult,
        )
        FeatureAccessRequirementsLegacyUiScreen(
            uiFlow = model.uiState,
            isEmbedded = isEmbedded,
            navigateBack = navigationActions.navigateBack,
        )
    }
}

@Composable
private fun FeatureAccessRequirementsLegacyProcessEvent(
    uiEvent: SharedFlow<TicketsFeatureAccessRequirementsLegacyViewModel.UiEvent>,
    onAccessResult: (Boolean) -> Unit,
) {
    // Keyed on Unit, the collector starts once and lives as long as this composable; collectLatest
    // cancels a still-running handler when a newer event arrives.
    LaunchedEffect(Unit) {
        uiEvent.collectLatest { event ->
            when (event) {
                is UiEvent.ProcessIsComplete -> onAccessResult.invoke(event.withSuccess)
            }
        }
    }
}

@Composable
fun FeatureAccessRequirementsLegacyUiScreen(
    uiFlow: StateFlow<TicketsFeatureAccessRequirementsLegacyViewModel.UiState>,
    isEmbedded: Boolean,
    navigateBack: () -> Unit,
) {
    // Only the theme is read here, for the top bar; the content below collects the same state on
    // its own.
    val theme = uiFlow.collectAsStateWithLifecycle().value.theme

    // Embedded, the content is drawn without a top bar and navigateBack goes unused; otherwise a
    // Scaffold adds a back-arrow top bar and passes its padding down.
    if (isEmbedded) {
        FeatureAccessRequirementsLegacyScreenContent(uiFlow = uiFlow)
    } else {
        Scaffold(
            topBar = {
                TicketsTopBar(
                    theme = theme,
                    titleRes = R.string.tickets_assistance_title,
                    navigationState = TopBarIconUiState.Back(onClick = { navigateBack() }),
                )
            },
            content = { paddingValues ->
                FeatureAccessRequirementsLegacyScreenContent(
                    uiFlow = uiFlow,
                    modifier = Modifier.padding(paddingValues),
                )
            },
        )
    }
}

@Composable
private fun FeatureAccessRequirementsLegacyScreenContent(
    uiFlow: StateFlow<TicketsFeatureAccessRequirementsLegacyViewModel.UiState>,
    modifier: Modifier = Modifier,
) {
    val uiState = uiFlow.collectAsStateWithLifecycle().value
    // Branches are checked in order and the first non-null one wins, e.g. with both error and
    // isLoading set only the error view shows; when all four are null nothing is drawn.
    when {
        uiState.error != null -> {
            FeatureAccessRequirementsError(
                theme = uiState.theme,
                uiState = uiState.error,
            )
        }

        uiState.isLoading != null -> {
            // Only this branch receives the modifier, so the scaffold padding reaches the loading
            // view alone.
            FeatureAccessRequirementsLoading(
                theme = uiState.theme,
                uiState = uiState.isLoading,
                modifier = modifier,
            )
        }

        uiState.login != null -> {
            FeatureAccessRequirementsLogin(
                theme = uiState.theme,
                uiState = uiState.login,
            )
        }

        uiState.changeAccount != null -> {
            FeatureAccessRequirementsChangeAccount(
                theme = uiState.theme,
                uiState = uiState.changeAccount,
            )
        }

        else -> {
            /* No-op */
        }
    }
}

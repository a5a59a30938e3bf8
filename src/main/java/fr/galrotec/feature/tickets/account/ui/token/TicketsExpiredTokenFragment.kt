/*
 * Shows the expired-ticket-token screen as Compose content inside a Hilt fragment, themed with
 * RatpTheme. The route reads two flows from TicketsExpiredTokenViewModel: the state flow feeds a
 * scaffold with a top bar and an information screen with one button, and the event flow either
 * navigates up or opens another app by package name. Opening that app tries the TV launcher intent
 * first, then the regular launcher intent, and logs each failure. Both event paths end with a
 * navigate-up on the fragment's NavController.
 */
package fr.galrotec.feature.tickets.account.ui.token

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.compose.content
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.library.core.android.ui.BaseFragment
import fr.galrotec.library.design.extension.setAppearanceLightStyle
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.account.viewmodel.TicketsExpiredTokenViewModel
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

@AndroidEntryPoint
class TicketsExpiredTokenFragment : TicketsExpiredTokenFragmentBase() {
    @Composable
    private fun ThemedContent(fragment: TicketsExpiredTokenFragment) {
        // This runs during composition, so it runs again on each recomposition of ThemedContent.
        fragment.setAppearanceLightStyle()
        // The back action uses this fragment's own NavController, so navigateUp leaves this
        // destination in the fragment's navigation graph.
        val navController = fragment.findNavController()
        RatpTheme {
            ExpiredTokenScreen(navController)
        }
    }

    @Composable
    private fun ExpiredTokenScreen(navController: NavController) {
        expiredTokenRoute(navigateBack = { navController.navigateUp() })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The fragment has no layout file; the returned view hosts the composition for this
        // fragment.
        return content {
            ThemedContent(this@TicketsExpiredTokenFragment)
        }
    }
}

@Composable
private fun processEvents(events: SharedFlow<TicketsExpiredTokenViewModel.UiEvent>, navigateBack: () -> Unit) {
    // The context is read during composition so the effect below can use it.
    val context = LocalContext.current
    val launchApp: (Context, String) -> Unit = { launchContext, packageName ->
        launchComplementaryApp(navigateBack, launchContext, packageName)
    }
    // Keyed on Unit, the collector starts once when processEvents enters composition. It is not
    // restarted if events or navigateBack later change, and it is cancelled when processEvents
    // leaves composition.
    LaunchedEffect(Unit) {
        events.collectLatest { event ->
            when (event) {
                TicketsExpiredTokenViewModel.UiEvent.NavigateBack -> navigateBack()
                is TicketsExpiredTokenViewModel.UiEvent.NavigateToComplementaryAppPermission -> {
                    launchApp(context, event.packageName)
                }
            }
        }
    }
}

/**
 * Looks up a launch intent for packageName and starts it. Exceptions from the lookups and from
 * startActivity are caught and logged, so failures here never crash the screen.
 */
private fun launchComplementaryApp(navigateBack: () -> Unit, context: Context, packageName: String) {
    // Prefer the TV launcher intent, then fall back to the regular launcher intent
    var launchIntent: Intent? = try {
        context.packageManager.getLeanbackLaunchIntentForPackage(packageName)
    } catch (ex: Exception) {
        Timber.e("Tickets expired token attempt 1 to get a launch intent")
        null
    }
    // The regular launcher intent is tried only when the TV lookup returned null or threw.
    if (launchIntent == null) {
        launchIntent = try {
            context.packageManager.getLaunchIntentForPackage(packageName)
        } catch (ex: Exception) {
            Timber.e("Tickets expired token attempt 2 to get a launch intent")
            null
        }
    }
    // If both lookups fail, nothing is started and the failure is only logged.
    if (launchIntent != null) {
        try {
            context.startActivity(launchIntent)
        } catch (ex: Exception) {
            Timber.e("Tickets expired token failed to start activity with wallet packageName")
        }
    } else {
        Timber.e("Tickets expired token attempt to get a launch intent failed because wallet seems not present on device")
    }
    // This runs in every case, whether the activity started, failed to start or no intent was
    // found.
    navigateBack()
}

@Composable
internal fun showUiContent(state: TicketsExpiredTokenViewModel.UiState) {
    // The primary container color matches the on-primary flags and button theme used in
    // showContent.
    Scaffold(
        topBar = { showTopBar(state) },
        containerColor = MaterialTheme.colorScheme.primary,
        content = { paddingValues -> showContent(state, paddingValues) }
    )
}

@Composable
private fun showTopBar(state: TicketsExpiredTokenViewModel.UiState) {
    TicketsTopBar(
        theme = Theme.RSS,
        titleRes = state.abTitle,
        navigationState = TopBarIconUiState.Close(action = state.abAction)
    )
}

@Composable
private fun showContent(state: TicketsExpiredTokenViewModel.UiState, paddingValues: PaddingValues) {
    // The button's label and click both come from state, so the view model supplies its text and
    // action.
    TicketsInformationScreen(
        iconRes = state.image,
        title = state.title,
        description = state.desc,
        modifier = Modifier.padding(paddingValues),
        isOnPrimary = true,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                TextContent.TextResource(state.btnTitle)
            ),
            size = RssButtonSizeUiModel.BIG,
            theme = RssButtonThemeUiModel.PRIMARY_ON_PRIMARY,
            onClick = state.btnAction
        )
    )
}

@Composable
private fun showUiScreen(flow: StateFlow<TicketsExpiredTokenViewModel.UiState>) {
    // Collection pauses while the lifecycle is below STARTED, and each new state triggers a
    // recomposition of showUiContent.
    val state by flow.collectAsStateWithLifecycle()
    showUiContent(state)
}

@Preview(showBackground = true)
@Composable
private fun showPreview() {
    // The preview draws only the empty theme, with no screen content inside it.
    RatpTheme {

    }
}

@Composable
internal fun expiredTokenRoute(model: TicketsExpiredTokenViewModel = hiltViewModel(), navigateBack: () -> Unit) {
    processEvents(model.uiEvent, navigateBack)
    showUiScreen(model.uiState)
}

/*
 * Shows the tickets help menu as a Compose screen hosted in a Fragment. The fragment builds
 * navigation actions from its NavController and hands them to MenuRoute. MenuRoute gets the view
 * model, sends ScreenShown on each resume and renders the screen from viewModel.uiState. Alongside
 * that, it collects viewModel.uiEvent to show a snackbar, navigate or open a custom tab. State
 * moves down from MenuUiScreen through MenuScreenContent, MenuSuccess and MenuSection to MenuItem.
 * Item taps come back up only through each model's onMenuClicked lambda. One SnackbarHostState is
 * shared by the scaffold and the event processor.
 */
package fr.galrotec.feature.tickets.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import fr.galrotec.library.design.extension.setAppearanceLightStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.menu.model.MenuSectionUiModel
import fr.galrotec.feature.tickets.menu.viewmodel.TicketsMenuViewModel
import fr.galrotec.feature.tickets.menu.viewmodel.TicketsMenuViewModel.UiAction
import fr.galrotec.feature.tickets.menu.viewmodel.TicketsMenuViewModel.UiEvent
import fr.galrotec.feature.tickets.navigation.menu.MenuNavigationActions
import fr.galrotec.library.core.utils.loadCustomTab
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * Displays the tickets menu by
 * - setting status bar appearance
 * - setup theme
 * - create menu content UI
 *
 */
@AndroidEntryPoint
internal class TicketsMenuFragment : TicketsMenuFragmentBase() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content {
            setAppearanceLightStyle()
            // The controller is read inside the content block, so the actions below always point
            // at the graph that currently hosts this fragment.
            val navController = findNavController()
            RatpTheme {
                // Only the menu part of TicketsNavigationActions is passed on; it serves both the
                // back arrow and the event routing.
                MenuRoute(
                    actions = TicketsNavigationActions(navController = navController).menu
                )
            }
        }
}

/**
 * There is no loading or error branch, so every state the view model emits is drawn with the
 * success layout.
 */
@Composable
private fun MenuScreenContent(
    model: MenuSectionUiModel,
    modifier: Modifier,
) {
    MenuSuccess(model, modifier)
}

@Composable
internal fun MenuSuccess(
    model: MenuSectionUiModel,
    modifier: Modifier,
) {
    // The caller's modifier comes first, so the scaffold padding sits outside the scrolling area
    // and the list scrolls under the top bar's inset instead of behind it.
    Column(
        modifier
            .verticalScroll(rememberScrollState())
            .wrapContentSize(),
    ) {
        MenuSection(items = model.items)
    }
}

@Composable
private fun MenuSection(items: List<MenuSectionUiModel.ItemUiModel>) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
    ) {
        Surface {
            Column {
                // A divider goes before every item except the first, so three items get two inset
                // dividers between them. An empty list draws no items, only the closing divider.
                items.forEachIndexed { index, item ->
                    if (index > 0) {
                        HorizontalDivider(
                            modifier =
                                Modifier.padding(
                                    horizontal = MaterialTheme.spacing.u2,
                                ),
                        )
                    }
                    MenuItem(item)
                }
                // This full-width divider closes the list after the last item and is drawn even
                // when the list is empty.
                HorizontalDivider()
            }
        }
    }
}

@Composable
private fun MenuUiScreen(
    uiState: StateFlow<MenuSectionUiModel>,
    snackbarHostState: SnackbarHostState,
    onBackPressed: () -> Unit,
) {
    // The snackbar host reads the shared state, so snackbars requested in MenuProcessEvent appear
    // inside this scaffold.
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.RSS,
                titleRes = R.string.tickets_menu_help_title,
                navigationState =
                    TopBarIconUiState.Back(
                        onClick = onBackPressed,
                    ),
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
    ) { paddingValues ->
        val model by uiState.collectAsStateWithLifecycle()
        // The model is collected inside the content lambda, so a new state recomposes only this
        // part. Collection pauses while the lifecycle is below STARTED, and paddingValues keeps
        // the content clear of the top bar.
        MenuScreenContent(
            model = model,
            modifier = Modifier.padding(paddingValues),
        )
    }
}

/**
 * Preview of a single row using the customer service resources.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewMenuItem() {
    RatpTheme {
        MenuItem(
            model = MenuSectionUiModel.ItemUiModel(
                titleResId = R.string.tickets_menu_help_menu_cs,
                descriptionResId = R.string.tickets_menu_help_menu_cs_description,
                iconResId = fr.galrotec.designcompose.R.drawable.ic_tickets_contactez_service_client,
                onMenuClicked = { },
            )
        )
    }
}

/**
 * Preview of the screen content with a one-item model; it skips the scaffold and the view model.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewMenuScreen() {
    RatpTheme {
        MenuScreenContent(
            model = MenuSectionUiModel(
                items = listOf(
                    MenuSectionUiModel.ItemUiModel(
                        titleResId = R.string.tickets_menu_help_menu_cs,
                        descriptionResId = R.string.tickets_menu_help_menu_cs_description,
                        iconResId = fr.galrotec.designcompose.R.drawable.ic_tickets_contactez_service_client,
                        onMenuClicked = { },
                    )
                )
            ),
            modifier = Modifier,
        )
    }
}

@Composable
internal fun MenuItem(model: MenuSectionUiModel.ItemUiModel) {
    // Clickable comes before padding, so the touch target includes the padded area and not just
    // the content.
    Row(
        modifier = Modifier
            .clickable { model.onMenuClicked() }
            .padding(MaterialTheme.spacing.u2),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is capped at sizing.u3 per side and tinted with the primary colour. It is
        // hidden from accessibility so that screen readers announce only the two texts.
        Image(
            imageVector = ImageVector.vectorResource(id = model.iconResId),
            contentDescription = null,
            modifier = Modifier
                .sizeIn(
                    maxWidth = MaterialTheme.sizing.u3,
                    maxHeight = MaterialTheme.sizing.u3,
                )
                .clip(MaterialTheme.shapes.extraSmall)
                .semantics { hideFromAccessibility() },
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
        )
        // Weight 1 makes the text column take all leftover width, which pushes the chevron to the
        // end of the row.
        Column(
            modifier = Modifier.weight(1F),
        ) {
            Text(
                text = stringResource(id = model.titleResId),
                modifier = Modifier.padding(start = MaterialTheme.spacing.u2),
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = stringResource(id = model.descriptionResId),
                modifier = Modifier.padding(
                    start = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u0_75,
                ),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The auto-mirrored arrow flips its direction in right-to-left layouts.
        Image(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth()
                .clip(MaterialTheme.shapes.extraSmall)
                .semantics { hideFromAccessibility() },
        )
    }
}

@Composable
private fun MenuProcessEvent(
    uiEvent: SharedFlow<UiEvent>,
    snackbarHostState: SnackbarHostState,
    actions: MenuNavigationActions,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // stringResource can only be called during composition, so the message is resolved here before
    // the coroutine starts.
    val displayErrorView = stringResource(id = R.string.tickets_history_resend_invoice_by_email_error_request_description)
    // The collection starts once and lasts as long as this composable is in the composition. With
    // debounce, an event is delivered only if no other event follows within 500 ms. For example,
    // two taps 200 ms apart give one event, sent 500 ms after the second tap. collectLatest would
    // cancel the handling of an earlier event that is still running.
    LaunchedEffect(Unit) {
        uiEvent
            .debounce(500L)
            .collectLatest { event ->
                when (event) {
                    UiEvent.DisplayErrorView ->
                        scope.launch {
                            snackbarHostState.showSnackbar(
                                message = displayErrorView,
                                duration = SnackbarDuration.Short,
                            )
                        }

                    // Each navigation event maps to one action. The FAQ event instead opens the
                    // URL it carries in a custom tab through the context.
                    UiEvent.NavigateToAccount -> actions.toAccount()
                    UiEvent.NavigateToCs -> actions.toCs()
                    is UiEvent.NavigateToFaq -> context.loadCustomTab(url = event.url)
                    UiEvent.NavigateToHistory -> actions.toHistory()
                    UiEvent.NavigateToNlpContracts -> actions.toNlpContracts()
                }
            }
    }
}

@Composable
fun MenuRoute(
    actions: MenuNavigationActions,
    viewModel: TicketsMenuViewModel = hiltViewModel(),
) {
    // This runs on every composition of the route; the null-safe call skips it when no keyboard
    // controller is present.
    LocalSoftwareKeyboardController.current?.hide()

    // remember keeps one host state across recompositions; MenuUiScreen and MenuProcessEvent both
    // receive it.
    val snackbarHostState = remember { SnackbarHostState() }
    // The intent is sent on every ON_RESUME. Returning from another destination or from the FAQ
    // tab therefore reports the screen again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.sendIntent(intent = UiAction.ScreenShown)
    }
    MenuUiScreen(
        uiState = viewModel.uiState,
        snackbarHostState = snackbarHostState,
        onBackPressed = actions.navigateBack,
    )
    // This emits no UI; it runs next to the screen only to react to one-off events.
    MenuProcessEvent(
        uiEvent = viewModel.uiEvent,
        snackbarHostState = snackbarHostState,
        actions = actions,
    )
}

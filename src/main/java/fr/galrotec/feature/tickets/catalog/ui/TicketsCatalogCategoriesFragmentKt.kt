/*
 * Renders a ticket catalog screen that lists categories and products, driven by a Hilt-provided
 * view model through intents, a one-shot event flow and a state flow. The route sends a
 * ScreenShown intent on each resume and a single Refresh carrying args.isDemat. It then hands the
 * event flow to a collector that turns events into navigation actions, and the state flow to a
 * Scaffold-based screen. The content shows a loading indicator, an error screen or a lazy list of
 * catalog entries, in that order of precedence. The list can end with an optional notice section.
 */
package fr.galrotec.feature.tickets.catalog.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import arrow.core.right
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.container.NoticeSection
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.CatalogItemUiModel
import fr.galrotec.feature.tickets.catalog.model.TicketsCatalogUiModel
import fr.galrotec.feature.tickets.catalog.model.TicketsProductsCatalogUiState
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogCategoriesViewModel
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.CatalogTagType
import fr.galrotec.feature.tickets.component.TicketsCatalogItem
import fr.galrotec.feature.tickets.component.TicketsCatalogItemType
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.navigation.catalog.ProductsCatalogCategoriesNavigationActions
import fr.galrotec.library.core.utils.toPriceFormat
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Entry point that connects the view model to navigation: intents go in, events come out as
 * navigation calls, and state goes to the UI.
 */
@Composable
fun ProductsCategoriesRoute(
    args: TicketsCatalogCategoriesFragmentArgs,
    actions: ProductsCatalogCategoriesNavigationActions,
    viewModel: TicketsCatalogCategoriesViewModel = hiltViewModel()
) {
    // This runs in the composition body rather than in an effect, so hide is called on every
    // recomposition of the route. The safe call skips it when no keyboard controller is available.
    val current = LocalSoftwareKeyboardController.current
    current?.hide()
    // ON_RESUME fires each time the lifecycle resumes, including on return from a screen opened
    // from here, so ScreenShown can be sent many times.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.sendIntent(TicketsCatalogCategoriesViewModel.UiAction.ScreenShown)
    }
    // Keyed on Unit, this runs once while the route stays in composition. Refresh is therefore not
    // repeated on resume, only when the route re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.sendIntent(
            TicketsCatalogCategoriesViewModel.UiAction.Refresh(args.isDemat)
        )
    }
    // The flows themselves are passed down, so collection happens inside the child composables and
    // their effects.
    ProductsCategoriesProcessEvent(viewModel.uiEvent, actions)
    ProductsCategoriesUiScreen(viewModel.uiState, actions.navigateBack)
}

@Composable
private fun ProductsCategoriesProcessEvent(
    uiEvent: SharedFlow<TicketsCatalogCategoriesViewModel.UiEvent>,
    actions: ProductsCatalogCategoriesNavigationActions
) {
    // The context is read during composition and captured by the effect below, which needs it to
    // open the external webview.
    val current = LocalContext.current
    LaunchedEffect(Unit) {
        // The collection lives for as long as this composable is in composition. collectLatest
        // cancels a still-running handler when a newer event arrives.
        uiEvent.collectLatest { uiEvent ->
            when (uiEvent) {
                TicketsCatalogCategoriesViewModel.UiEvent.NavigateUp -> actions.navigateBack()
                is TicketsCatalogCategoriesViewModel.UiEvent.NavigateToNotice -> actions.openExternalWebview(
                    current,
                    uiEvent.url
                )

                is TicketsCatalogCategoriesViewModel.UiEvent.SelectedCategory -> actions.toProductsList(
                    uiEvent.isDemat,
                    uiEvent.category
                )

                is TicketsCatalogCategoriesViewModel.UiEvent.SelectedProduct -> actions.toProductDetail(
                    uiEvent.isDemat,
                    uiEvent.articleCode
                )

                // SelectedProductNlp carries no data, so the navigation call takes no arguments.
                TicketsCatalogCategoriesViewModel.UiEvent.SelectedProductNlp -> actions.toNlpSubscription()
            }
        }
    }
}

@Composable
private fun ProductsCategoriesUiScreen(
    uiState: StateFlow<TicketsCatalogCategoriesViewModel.UiState>,
    navigateBack: () -> Unit
) {
    // The Close icon in the top bar calls navigateBack directly, bypassing the view model.
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.RSS,
                titleRes = R.string.tickets_tickets_catalogue_title_default,
                navigationState = TopBarIconUiState.Close(
                    action = navigateBack,
                    actionContentDescription = R.string.tickets_tickets_catalogue_accessibility_cross.right()
                ),
            )
        },
        content = { paddings ->
            ProductsCategoriesScreenContent(uiState, modifier = Modifier.padding(paddings))
        }
    )
}

@Composable
private fun ProductsCategoriesScreenContent(
    uiState: StateFlow<TicketsCatalogCategoriesViewModel.UiState>,
    modifier: Modifier
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes afterwards.
    val currentState by uiState.collectAsStateWithLifecycle()
    // Precedence: loading wins over everything. Otherwise an error is shown, otherwise the
    // categories. When all three are unset (isLoading false, errorState null, categories null),
    // nothing is drawn.
    if (currentState.isLoading) ProductsCategoriesLoading()
    else {
        // ProductsCategoriesError returns Unit, which is non-null, so let yields a value whenever
        // errorState is set. The run branch is therefore reached only when errorState is null.
        currentState.errorState?.let {
            ProductsCategoriesError(it, modifier)
        } ?: run {
            currentState.categories?.let {
                ProductsCategoriesSuccess(modifier, it)
            }
        }
    }
}

@Composable
private fun ProductsCategoriesLoading() {
    // The Box fills the available space, and the indicator's own align(Center) overrides the
    // TopStart content alignment.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
private fun ProductsCategoriesError(error: TicketsProductsCatalogUiState.Error, modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The error state supplies every field of the information screen: icon, title, description
        // and primary button.
        TicketsInformationScreen(
            iconRes = error.image,
            title = error.title,
            description = error.description,
            primaryButton = error.primaryButton,
        )
    }
}

@Composable
internal fun ProductsCategoriesSuccess(
    modifier: Modifier,
    categories: TicketsProductsCatalogUiState.CategoriesUiState
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
    ) {
        categories.data.isEmpty()
        // Each entry becomes one lazy item addressed by index, with no keys. With 3 entries, the
        // list gets 3 items, each ending in a divider.
        items(categories.data.size) { index ->
            when (val item = categories.data[index]) {
                is CatalogItemUiModel.Category -> {
                    // The category label is used as-is, while the sub-label is a string resource
                    // resolved here. The NEW_PRODUCT tag is shown only when hasNewTag is true.
                    val productLabel = item.label
                    val subLabel = stringResource(item.subLabelResId)
                    TicketsCatalogItem(
                        uiModel = TicketsCatalogUiModel(
                            image = item.imageResId,
                            title = productLabel,
                            subTitle = subLabel,
                            catalogTagType = if (item.hasNewTag) CatalogTagType.NEW_PRODUCT else null,
                            action = item.action
                        ),
                        catalogType = TicketsCatalogItemType.CATEGORY
                    )
                }

                is CatalogItemUiModel.Product -> {
                    // The product subtitle is the price in cents formatted by toPriceFormat and
                    // then turned into text. Products never get a tag.
                    TicketsCatalogItem(
                        uiModel = TicketsCatalogUiModel(
                            image = item.imageResId,
                            title = item.label,
                            subTitle = item.priceInCent.toPriceFormat().toString(),
                            action = item.action
                        ),
                        catalogType = TicketsCatalogItemType.PRODUCT
                    )
                }
                is CatalogItemUiModel.Title -> {
                    // Section titles are hidden from accessibility services
                    Text(
                        modifier = Modifier
                            .padding(
                                start = MaterialTheme.spacing.u2,
                                top = MaterialTheme.spacing.u2,
                                bottom = MaterialTheme.spacing.u1
                            )
                            .clearAndSetSemantics { },
                        text = stringResource(item.title),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // This divider sits inside the item lambda, so it follows every entry type, section
            // titles included.
            HorizontalDivider(color = SmartAlertColor.black30)
        }
        // When a notice exists, two more items are appended after the entries: a spacer, then the
        // notice framed by dividers. When the notice is null, the list ends after the entries.
        categories.screenNotice?.let { notice ->
            item {
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
            }
            item {
                HorizontalDivider(color = SmartAlertColor.black30)
                // Surface draws the theme's surface colour behind the notice section.
                Surface {
                    NoticeSection(
                        iconPainter = painterResource(notice.image),
                        title = notice.title,
                        description = notice.description,
                        button = notice.button,
                        boldText = notice.boldElements
                    )
                }
                HorizontalDivider(color = SmartAlertColor.black30)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewProductsCategoriesScreen() {
    RatpTheme {
    }
}

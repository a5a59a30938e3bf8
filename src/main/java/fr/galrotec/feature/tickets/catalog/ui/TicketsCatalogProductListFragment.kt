/*
 * Hosts a Compose product list inside a Fragment. onCreateView returns Compose content that
 * applies the theme and hands ProductsListRoute the nav args and the sub-category navigation
 * actions built from the fragment's NavController. The route hides the keyboard, asks the view
 * model to load data once with those args, reports ScreenShown on each resume, and connects the
 * view model's two streams. One-off events from the SharedFlow become navigation or a custom tab,
 * while the StateFlow supplies the top bar title and chooses the body. The body shows loading,
 * error, product list or empty content, checking the state in that order.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.compose.content
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import arrow.core.right
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.container.NoticeSection
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.ProductSectionType
import fr.galrotec.feature.tickets.catalog.model.TicketsCatalogUiModel
import fr.galrotec.feature.tickets.catalog.model.TicketsProductsCatalogUiState
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsProductListViewModel
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.CatalogConditionInformationBottomSheet
import fr.galrotec.feature.tickets.component.ProductsFullPriceHeader
import fr.galrotec.feature.tickets.component.ProductsReducedPriceHeader
import fr.galrotec.feature.tickets.component.TicketsCatalogItem
import fr.galrotec.feature.tickets.component.TicketsCatalogItemType
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.navigation.catalog.ProductsCatalogListNavigationActions
import fr.galrotec.library.core.utils.getSpannedText
import fr.galrotec.library.core.utils.loadCustomTab
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class TicketsCatalogProductListFragment : TicketsCatalogProductListFragmentBase() {

    /**
     * Read lazily from the fragment's arguments on first access, which happens during composition;
     * a missing or incomplete argument bundle fails there with the exceptions thrown by
     * fromBundle.
     */
    private val args: TicketsCatalogProductListFragmentArgs by navArgs()

    @Composable
    private fun renderContent() {
        // Resolved again on every composition of renderContent; it throws if the fragment is not
        // hosted in a navigation graph.
        val navController = findNavController()

        RatpTheme {
            renderNavContent(navController)
        }
    }

    @Composable
    private fun renderNavContent(navController: NavController) {
        // Only the catalogProducts.subCategories branch of these actions reaches the route, so
        // every navigation from this screen goes through it.
        val navigationActions = TicketsNavigationActions(navController)

        ProductsListRoute(
            args = args,
            actions = navigationActions.catalogProducts.subCategories,
        )
    }

    /**
     * The returned view hosts renderContent, so the whole screen is Compose with no inflated
     * layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content { renderContent() }
}

@Composable
private fun ProductsListScreenContent(
    uiStateFlow: StateFlow<TicketsProductListViewModel.ProductsUiState>,
    modifier: Modifier,
) {
    val state by uiStateFlow.collectAsStateWithLifecycle()
    // Conditions are tried in order, so isLoading wins over an error, an error over products, and
    // products over an empty state; if none matches, the body stays blank.
    when {
        state.isLoading -> ProductsListLoading(modifier)
        state.error != null -> ProductsListError(state.error!!, modifier)
        state.products != null -> ProductsListSuccess(modifier, state.products!!)
        state.empty != null -> ProductsListEmpty(state.empty!!, modifier)
    }
}

@Composable
private fun ProductsListUiScreen(
    uiState: StateFlow<TicketsProductListViewModel.ProductsUiState>,
    onNavigateBack: () -> Unit,
) {
    // Only the title is read here; a null title falls back to the default catalogue title
    // resource.
    val screenTitle = uiState.collectAsStateWithLifecycle().value.screenTitle
    // The scaffold's padding is passed down so the body is laid out below the top bar.
    Scaffold(
        topBar = {
            TicketsTopBar(
                Theme.RSS,
                screenTitle ?: R.string.tickets_tickets_catalogue_title_default,
                TopBarIconUiState.Back(
                    action = onNavigateBack,
                    actionContentDescription = R.string.tickets_tickets_catalogue_accessibility_cross.right(),
                ),
            )
        },
        content = { paddingValues -> ProductsListScreenContent(uiState, Modifier.padding(paddingValues)) },
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewProductsListLoading() {
    RatpTheme {
        ProductsListLoading(Modifier)
    }
}

@Composable
private fun ProductsListEmpty(
    state: TicketsProductsCatalogUiState.EmptyProductsUiState,
    modifier: Modifier,
) {
    // Empty and error screens share this full-size, top-start column; the error variant also
    // passes a primary button.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TicketsInformationScreen(
            iconRes = state.image,
            title = state.title,
            description = state.description,
        )
    }
}

@Composable
private fun ProductsListError(state: TicketsProductsCatalogUiState.Error, modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TicketsInformationScreen(
            iconRes = state.image,
            title = state.title,
            description = state.description,
            primaryButton = state.primaryButton,
        )
    }
}

@Composable
private fun ProductsListLoading(modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Placeholder rows shown while the products are loading
        repeat(6) {
            // Each of the six passes draws a shimmer bar of height u6 followed by a divider,
            // giving six bars and six dividers.
            ShimmerBox(
                modifier = Modifier
                    .height(MaterialTheme.spacing.u6)
                    .fillMaxWidth(),
                color = SmartAlertColor.black15,
            )
            HorizontalDivider(color = SmartAlertColor.black30)
        }
    }
}

@Composable
internal fun ProductsListSuccess(modifier: Modifier, state: TicketsProductsCatalogUiState.ProductsUiState) {
    val context = LocalContext.current
    // Items are emitted section by section in list order: an optional header, then one row per
    // product; the notice, if any, comes after all sections.
    LazyColumn(modifier.fillMaxSize()) {
        state.sections.forEach { sectionWithProducts ->
            if (sectionWithProducts.sectionType != null) {
                item {
                    when (sectionWithProducts.sectionType) {
                        ProductSectionType.FULL_PRICE -> ProductsFullPriceHeader()
                        // Only the reduced-price header takes an action, the section's
                        // sectionClick; the full-price header has none.
                        ProductSectionType.REDUCED_PRICE -> ProductsReducedPriceHeader(
                            conditionAction = sectionWithProducts.sectionClick,
                        )
                    }
                }
            }
            // The price is inserted into the "starting at" template, and toString drops any spans,
            // so the subtitle is plain text.
            items(sectionWithProducts.data) { product ->
                val rateWithPrice = context.getSpannedText(
                    R.string.tickets_tickets_catalogue_starting_at,
                    product.rateWithPrice,
                )
                    .toString()
                val uiModel = TicketsCatalogUiModel(
                    image = product.pictureResId,
                    title = product.title,
                    subTitle = rateWithPrice,
                    catalogTagType = product.catalogTagType,
                    action = product.action,
                )
                TicketsCatalogItem(uiModel = uiModel, catalogType = TicketsCatalogItemType.PRODUCT)
                HorizontalDivider(color = SmartAlertColor.black30)
            }
        }
        // A notice adds two items, a u6 spacer and a divider-framed notice section; when
        // screenNotice is null neither is emitted.
        state.screenNotice?.let {
            item { Spacer(modifier = Modifier.height(MaterialTheme.spacing.u6)) }
            item {
                HorizontalDivider(color = SmartAlertColor.black30)
                Surface {
                    NoticeSection(
                        iconPainter = painterResource(id = it.image),
                        title = it.title,
                        description = it.description,
                        button = it.button,
                        boldText = it.boldElements,
                    )
                }
                HorizontalDivider(color = SmartAlertColor.black30)
            }
        }
    }
    // Composed next to the LazyColumn rather than as one of its items, so the sheet appears
    // whenever bottomSheetInfo is set, independent of scrolling.
    state.bottomSheetInfo?.let {
        CatalogConditionInformationBottomSheet(it.condition, it.buttonOnClick, it.onDismiss)
    }
}

@Composable
private fun ProductsListProcessEvent(
    uiEvent: SharedFlow<TicketsProductListViewModel.UiEvent>,
    actions: ProductsCatalogListNavigationActions,
) {
    val context = LocalContext.current
    // Keyed on Unit, collection starts once when this enters composition and runs until it leaves;
    // it is not restarted when actions or context change, so it keeps using the ones captured at
    // that time.
    LaunchedEffect(Unit) {
        uiEvent.collectLatest { event ->
            when (event) {
                is TicketsProductListViewModel.UiEvent.NavigateToNotice -> context.loadCustomTab(event.url)
                is TicketsProductListViewModel.UiEvent.SelectedProduct ->
                    actions.toProductDetail(event.isDemat, event.articleCode)
                // NavigateToHomeOnPass carries no data, so it is matched by equality rather than
                // with is.
                TicketsProductListViewModel.UiEvent.NavigateToHomeOnPass -> actions.toHomeOnPass()
            }
        }
    }
}

@Composable
internal fun ProductsListRoute(
    args: TicketsCatalogProductListFragmentArgs,
    actions: ProductsCatalogListNavigationActions,
    viewModel: TicketsProductListViewModel = hiltViewModel(),
) {
    // Runs on every recomposition of the route, so the keyboard is hidden each time, not only on
    // first display.
    val keyboardController = LocalSoftwareKeyboardController.current
    keyboardController?.hide()
    // GetData is sent once per entry into composition, with isDemat and categoryType from the nav
    // args.
    LaunchedEffect(Unit) {
        viewModel.sendIntent(TicketsProductListViewModel.UiAction.GetData(args.isDemat, args.categoryType))
    }
    // ScreenShown is sent on every ON_RESUME, including the first display and each return to this
    // screen.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.sendIntent(TicketsProductListViewModel.UiAction.ScreenShown(args.categoryType))
    }
    ProductsListProcessEvent(viewModel.uiEvent, actions)
    ProductsListUiScreen(viewModel.uiState, actions.navigateBack)
}

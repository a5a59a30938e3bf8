/*
 * Shows a full-screen Compose list of product options and returns the user's pick to the previous
 * screen through a fragment result. onCreateView hosts route. route sends ScreenShown to the view
 * model on each resume, collects the view model's UiEvent flow and draws uiScreen from its
 * StateFlow of option rows. A NavigateBackWithSelectedId event passes the chosen option to
 * returnOptionResult, while the top bar back icon and system back pass null. In both cases the
 * result is posted under the request key before navigating up. A row click only runs the action
 * held in that row's state, so whoever builds the row states decides what a click does.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.catalog.model.ProductDetailOptionsArgs
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailOptionsViewModel
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.ProductDetailSelectionOptionUiState
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailOptionsViewModel.UiAction
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailOptionsViewModel.UiEvent
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Full screen for product option
 */
@AndroidEntryPoint
class TicketsCatalogProductDetailOptionFragment : TicketsCatalogProductDetailOptionFragmentBase() {

    /**
     * The view model is scoped to this fragment by viewModels(), so it is kept across
     * configuration changes and the same instance is handed to route on every recomposition.
     */
    private val viewModel: TicketsCatalogProductDetailOptionsViewModel by viewModels()

    /**
     * The result is posted before navigateUp so it is waiting when the previous screen is shown
     * again. A null arg, which comes from a back press, is still posted as a null value under the
     * result key.
     */
    private fun TicketsCatalogProductDetailOptionFragment.returnOptionResult(arg: ProductDetailOptionsArgs?) {
        // Send result back and close sub-screen for product option
        setFragmentResult(
            "TICKETS_EXTRA_PRODUCT_DETAIL_OPTION_REQUEST_KEY",
            bundleOf("TICKETS_EXTRA_PRODUCT_DETAIL_OPTION_RESULT" to arg)
        )
        findNavController().navigateUp()
    }

    @Composable
    private fun themedContent() {
        // The whole screen is wrapped in the design-system theme, and the typography and spacing
        // read by the rows come from it.
        RatpTheme {
            optionContent()
        }
    }

    @Composable
    private fun optionContent() {
        // Every way of leaving, whether a view model event or a back press, ends in
        // returnOptionResult through this one callback.
        route(
            model = viewModel,
            onNavigate = {
                returnOptionResult(it)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        themedContent()
    }
}

/**
 * Holds the same text as the request key literal posted by returnOptionResult.
 */
const val TICKETS_EXTRA_PRODUCT_DETAIL_OPTION_REQUEST_KEY = "TICKETS_EXTRA_PRODUCT_DETAIL_OPTION_REQUEST_KEY"

/**
 * Holds the same text as the bundle key literal under which returnOptionResult stores the chosen
 * option.
 */
const val TICKETS_EXTRA_PRODUCT_DETAIL_OPTION_RESULT = "TICKETS_EXTRA_PRODUCT_DETAIL_OPTION_RESULT"

/**
 * The composable takes the flow rather than a list and collects it itself. It draws one clickable
 * row per option state, showing the title, the trailing text and a check mark when the row is
 * selected, inside a vertically scrolling column.
 */
@Composable
fun CatalogProductDetailOptionsScreenContent(
    uiFlow: StateFlow<List<ProductDetailSelectionOptionUiState>>,
    modifier: Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, and each new list that is emitted
    // recomposes the rows.
    val list = uiFlow.collectAsStateWithLifecycle().value

    Surface {
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(state = rememberScrollState()),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The index is used only to spot the last row for the divider below.
            list.forEachIndexed { index, uiState ->
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .clickable { uiState.action() }
                    .padding(MaterialTheme.spacing.u2),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // weight(1f) gives the title all the width left over, which pushes the
                    // trailing text and the check mark to the end of the row.
                    Text(
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier
                            .weight(1f)
                            .height(IntrinsicSize.Max),
                        text = uiState.title
                    )
                    Text(
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier
                            .padding(start = MaterialTheme.spacing.u1),
                        text = uiState.trailingText
                    )
                    // Only selected rows get the icon, so they are wider at the end by the icon
                    // and its start padding.
                    if (uiState.isSelected) Icon(
                        modifier = Modifier.padding(start = MaterialTheme.spacing.u1),
                        imageVector = Icons.Default.Check,
                        contentDescription = null
                    )
                }
                // Only the last row passes noStartPadding true. With three options, the dividers
                // under indices 0 and 1 keep their default start padding, and the divider under
                // index 2, which is lastIndex, drops it.
                ListHorizontalDivider(noStartPadding = index == list.lastIndex)
            }
        }
    }
}

/************************************* UI ******************************************/

@Composable
private fun uiScreen(
    uiFlow: StateFlow<List<ProductDetailSelectionOptionUiState>>,
    onNavigate: (ProductDetailOptionsArgs?) -> Unit
) {
    // While this composable is in composition, system back is intercepted and routed to
    // onNavigate(null) instead of the default pop, so a null result is still posted before
    // leaving.
    BackHandler {
        onNavigate(null)
    }

    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.RSS,
                titleRes = R.string.tickets_tickets_catalogue_product_detail_title,
                navigationState = TopBarIconUiState.Back(
                    onClick = {
                        onNavigate(null)
                    }
                )
            )
        }
    ) { paddingValues ->
        CatalogProductDetailOptionsScreenContent(
            modifier = Modifier.padding(paddingValues),
            uiFlow = uiFlow
        )
    }
}

/********************************** Preview **************************************/

@Preview
@Composable
private fun screenContentPreview() {
    // The preview shows two fixed rows, one selected and one not, to compare the check mark with
    // its absence. Their actions are empty, so taps do nothing.
    RatpTheme {
        CatalogProductDetailOptionsScreenContent(
            uiFlow = MutableStateFlow(
                listOf(
                    ProductDetailSelectionOptionUiState(
                        title = "Title XX",
                        trailingText = "2,45 €",
                        isSelected = true,
                        quantity = 1,
                        id = "A",
                        action = {}
                    ),
                    ProductDetailSelectionOptionUiState(
                        title = "Title AB",
                        trailingText = "6,15 €",
                        isSelected = false,
                        quantity = 4,
                        id = "B",
                        action = {}
                    )
                )
            ),
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * optionContent calls this on each recomposition. The effects inside tie the real work to the
 * lifecycle and to the composition, not to each call.
 */
@Composable
internal fun route(
    model: TicketsCatalogProductDetailOptionsViewModel,
    onNavigate: (ProductDetailOptionsArgs?) -> Unit,
) {
    // This runs on every ON_RESUME, not just the first one, so the view model receives ScreenShown
    // again after the screen comes back from the background.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.sendIntent(UiAction.ScreenShown)
    }

    // State and events come from the same view model but travel separately: the state redraws the
    // rows, and the events trigger leaving the screen.
    processEvents(
        uiEvent = model.uiEvent,
        onNavigate = onNavigate,
    )

    uiScreen(
        uiFlow = model.uiState,
        onNavigate = onNavigate,
    )
}

@Composable
private fun processEvents(
    uiEvent: SharedFlow<UiEvent>,
    onNavigate: (ProductDetailOptionsArgs?) -> Unit
) {

    // Keyed on Unit, the collector starts once when processEvents enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        // collectLatest would cancel the handling of an event when a newer one arrives. onNavigate
        // does not suspend, so each event is handled in full.
        uiEvent.collectLatest { event ->
            when (event) {
                is UiEvent.NavigateBackWithSelectedId -> onNavigate(event.selectedOption)
            }
        }
    }
}

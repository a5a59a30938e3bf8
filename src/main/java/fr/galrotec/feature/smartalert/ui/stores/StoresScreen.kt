/*
 * Shows a list of stores whose addresses can be copied, drawing its data from
 * SmartAlertStoresViewModel. StoresScreen collects the view model state, asks for data when the
 * store list is empty, and passes click handlers to StoresContent. StoresContent shows an error
 * dialog, a shimmer skeleton or the list, in that order of priority. Copying an address writes it
 * to the clipboard and shows a snackbar. The private handlers forward user actions to the view
 * model as StoreUiAction values.
 */
package fr.galrotec.feature.smartalert.ui.stores

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.AnimatedShimmer
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.components.SnackbarVisualsWithIcon
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.domain.smartalert.models.Address
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.ui.components.ErrorContent
import fr.galrotec.feature.smartalert.ui.components.FullscreenDialogContent
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertStoresViewModel
import fr.galrotec.feature.smartalert.viewmodel.StoreUiAction
import fr.galrotec.feature.smartalert.viewmodel.StoreUiModel
import fr.galrotec.feature.smartalert.viewmodel.StoreUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Number of shimmer placeholder rows drawn under the "all stores" header while loading.
 */
private const val skeletonRowCount = 3

@Composable
internal fun StoresScreen(
    viewModel: SmartAlertStoresViewModel = hiltViewModel(),
    onBack: () -> Unit,
) {
    val clipboardManager = LocalClipboardManager.current
    // Resolved here because onCopyAddressClick is a plain function and cannot call stringResource
    // itself.
    val snackbarSuccessText = stringResource(R.string.smartalert_stores_copy_address_text)
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Collected with the lifecycle, so state updates are read only while the screen is at least
    // started.
    val state by viewModel.stateStores.collectAsStateWithLifecycle()
    // The check looks only at stores, not closestStore, so a state with just a closest store still
    // sends InitData. With key Unit, the effect fires once each time this branch enters
    // composition, not on every recomposition.
    if (state.stores.isEmpty()) {
        LaunchedEffect(Unit) { viewModel.sendAction(StoreUiAction.InitData) }
    }
    // The lambdas capture the remembered scope, clipboard and view model, so StoresContent stays
    // free of view model types.
    StoresContent(
        state = state,
        snackBarAppState = snackbarHostState,
        onCopyAddress = { address, isClosestStore ->
            onCopyAddressClick(
                viewModel = viewModel,
                clipboardManager = clipboardManager,
                scope = scope,
                snackbarHostState = snackbarHostState,
                snackbarSuccessText = snackbarSuccessText,
                address = address,
                isClosestStore = isClosestStore,
            )
        },
        onTryAgain = { onRetryClick(viewModel) },
        onBack = { onCancelClick(viewModel, onBack) },
    )
}

@Composable
internal fun StoresContent(
    state: StoreUiState,
    snackBarAppState: SnackbarHostState,
    onCopyAddress: (/*address*/ String, /*isClosestStore*/ Boolean) -> Unit,
    onTryAgain: () -> Unit,
    onBack: () -> Unit,
) {
    // The SnackbarHost is drawn after the when block, so it sits on top of whichever content is
    // shown.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Branch order matters. An error wins over loading. Any other state, including empty
        // lists, falls through to StoresList.
        when {
            state.isError -> {
                FullscreenDialogContent(
                    onDismissRequest = onBack,
                    modifier = Modifier.fillMaxSize(),
                    title = stringResource(id = R.string.smartalert_stores_title),
                    iconRes = R.drawable.design_ic_nav_arrow,
                ) {
                    // Try again and cancel both go back through the handlers passed in, so the
                    // caller decides what each does.
                    ErrorContent(
                        message = stringResource(id = R.string.smartalert_error_stores_msg_text),
                        onTryAgain = onTryAgain,
                        onCancel = onBack,
                    )
                }
            }
            state.isLoading -> StoresOnLoading()
            else -> StoresList(
                closestStore = state.closestStore,
                stores = state.stores,
                onCopyAddress = onCopyAddress,
            )
        }
        // Bottom aligned inside the full-size Box. It shows whatever snackBarAppState is given.
        SnackbarHost(
            hostState = snackBarAppState,
            modifier = Modifier.align(Alignment.BottomCenter),
            snackbar = { snackbarData -> androidx.compose.material3.Snackbar(snackbarData) },
        )
    }
}

@Composable
internal fun StoresList(
    closestStore: StoreUiModel?,
    stores: List<StoreUiModel>,
    onCopyAddress: (/*address*/ String, /*isClosestStore*/ Boolean) -> Unit,
) {
    // Fills the whole Box. The rows come from the LazyListScope extension below.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        buildStoresListContent(closestStore, stores, onCopyAddress)
    }
}

@Composable
internal fun StoresOnLoading() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StoreCategoryHeader(
            category = stringResource(id = R.string.smartalert_stores_the_closest_store),
            modifier = Modifier,
        )
        // AnimatedShimmer supplies the argument that is passed straight into ShimmerStoreItem.
        AnimatedShimmer { ShimmerStoreItem(it) }
        StoreCategoryHeader(
            category = stringResource(id = R.string.smartalert_stores_all_stores),
            modifier = Modifier,
        )
        // With skeletonRowCount = 3, the indices are 0, 1 and 2, so only the divider after index 2
        // drops its start padding.
        repeat(skeletonRowCount) { index ->
            AnimatedShimmer { ShimmerStoreItem(it) }
            ListHorizontalDivider(
                noStartPadding = index == skeletonRowCount - 1,
                color = SmartAlertColor.black15,
            )
        }
    }
}

/**
 * Runs in three steps. It sends OnClosestStoreClick only for the closest store, then copies the
 * address, then shows the snackbar.
 */
private fun onCopyAddressClick(
    viewModel: SmartAlertStoresViewModel,
    clipboardManager: ClipboardManager,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    snackbarSuccessText: String,
    address: String,
    isClosestStore: Boolean,
) {
    if (isClosestStore) viewModel.sendAction(StoreUiAction.OnClosestStoreClick)
    clipboardManager.setText(AnnotatedString(address))
    // showSnackbar is a suspend function that waits until the snackbar is dismissed, so it runs in
    // the remembered scope instead of blocking the click.
    scope.launch {
        snackbarHostState.showSnackbar(
            SnackbarVisualsWithIcon(
                message = snackbarSuccessText,
                icon = R.drawable.ic_copy
            )
        )
    }
}

/**
 * Only reports the retry. Reloading is left to the view model's handling of OnRetryClick.
 */
private fun onRetryClick(viewModel: SmartAlertStoresViewModel) =
    viewModel.sendAction(StoreUiAction.OnRetryClick)

/**
 * The cancel action is sent before onBack, so the view model receives it before navigation leaves
 * the screen.
 */
private fun onCancelClick(viewModel: SmartAlertStoresViewModel, onBack: () -> Unit) {
    viewModel.sendAction(StoreUiAction.OnCancelClick)
    onBack()
}

/**
 * Emits up to two sections, each with a sticky header. Either section is skipped when its data is
 * null or empty, so both missing gives an empty list.
 */
private fun LazyListScope.buildStoresListContent(
    closestStore: StoreUiModel?,
    stores: List<StoreUiModel>,
    onCopyAddress: (/*address*/ String, /*isClosestStore*/ Boolean) -> Unit,
) {
    if (closestStore != null) {
        stickyHeader {
            // When only the closest store exists, for example closestStore set and stores =
            // listOf(), the header reads "the store" and no "all stores" section follows.
            val title = if (stores.isEmpty()) {
                stringResource(id = R.string.smartalert_stores_the_store)
            } else {
                stringResource(id = R.string.smartalert_stores_the_closest_store)
            }
            StoreCategoryHeader(title)
        }
        // Only this row reports isClosestStore as true, so only copying from it triggers
        // OnClosestStoreClick.
        item { StoreItemContent(closestStore) { address -> onCopyAddress(address, true) } }
    }
    if (stores.isNotEmpty()) {
        stickyHeader { StoreCategoryHeader(stringResource(id = R.string.smartalert_stores_all_stores)) }
        // The closest store is not filtered out here. If it is also in stores, it appears in both
        // sections.
        itemsIndexed(
            items = stores,
            key = ::storeItemKey,
        ) { index, item ->
            StoreItemContent(item) { onCopyAddress(/*address*/ it, /*isClosestStore*/ false) }
            // For 3 stores, lastIndex is 2, so only the final divider drops its start padding.
            ListHorizontalDivider(
                noStartPadding = index == stores.lastIndex,
                color = SmartAlertColor.black15,
            )
        }
    }
}

/**
 * Keys each row by its position, so rows with equal storeId values, as in the preview data, still
 * get distinct keys.
 */
private fun storeItemKey(index: Int, item: StoreUiModel): Any = index

// region Preview
@Preview(showBackground = true, name = "Stores list")
@Composable
internal fun PreviewStoresContent() {
    // modelsStore[0] also serves as the closest store, so the preview shows it under both headers.
    val modelsStore = listOf(
        StoreUiModel(
            storeId = "store_id",
            title = "Relay",
            communityName = "Relay Gare RER Fontenay-Sous-Bois",
            logo = "https://source.unsplash.com/pGM4sjt_BdQ",
            address = Address(
                street = "53",
                locality = "Place David Moreau, Fontenay-sous-Bois",
                postalCode = "94120",
            ),
        ),
        StoreUiModel(
            storeId = "store_id",
            title = "Relay",
            communityName = "Relay Gare de Maisons-Alfort",
            logo = "https://source.unsplash.com/pGM4sjt_BdQ",
            address = Address(
                street = "1",
                locality = "Place Jean Moulin, Maisons-Alfort",
                postalCode = "94700",
            ),
        ),
        StoreUiModel(
            storeId = "store_id",
            title = "Relay",
            communityName = "Relay Gare RER Fontenay-Sous-Bois",
            logo = "https://source.unsplash.com/pGM4sjt_BdQ",
            address = Address(
                street = "53",
                locality = "Place David Moreau, Fontenay-sous-Bois",
                postalCode = "94120",
            ),
        ),
    )
    RatpTheme {
        // Both flags are false, so StoresContent reaches the list branch.
        val fakeUiState = StoreUiState(
            isLoading = false,
            isError = false,
            closestStore = modelsStore[0],
            stores = modelsStore,
        )
        val snackbarState = remember { SnackbarHostState() }
        StoresContent(
            state = fakeUiState,
            snackBarAppState = snackbarState,
            onCopyAddress = { _, _ -> },
            onTryAgain = {},
            onBack = {},
        )
    }
}

@Preview(showBackground = true, name = "OnLoading")
@Composable
internal fun PreviewStoresOnLoadingContent() {
    RatpTheme {
        StoresOnLoading()
    }
}

@Preview(showBackground = true, name = "OnLoading")
@Composable
internal fun PreviewStoresErrorContent() {
    RatpTheme {
        ErrorContent(
            message = stringResource(id = R.string.smartalert_error_stores_msg_text),
            onTryAgain = {},
            onCancel = {},
        )
    }
}

@Preview(showBackground = true, name = "Only one store")
@Composable
internal fun PreviewStoresOnlyOneContent() {
    // Feeds the single-store case, where closestStore is set and stores is empty.
    val model = StoreUiModel(
        storeId = "store_id",
        title = "Relay",
        communityName = "Relay Gare RER Fontenay-Sous-Bois",
        logo = "https://source.unsplash.com/pGM4sjt_BdQ",
        address = Address(
            street = "53",
            locality = "Place David Moreau, Fontenay-sous-Bois",
            postalCode = "94120",
        ),
    )

    RatpTheme {
        // The empty stores list makes the header read "the store" and hides the "all stores"
        // section.
        val fakeUiState =
            StoreUiState(isLoading = false, isError = false, closestStore = model, stores = listOf())
        val snackbarState = remember { SnackbarHostState() }
        StoresContent(
            state = fakeUiState,
            snackBarAppState = snackbarState,
            onCopyAddress = { _, _ -> },
            onTryAgain = {},
            onBack = {},
        )
    }
}
// endregion Preview

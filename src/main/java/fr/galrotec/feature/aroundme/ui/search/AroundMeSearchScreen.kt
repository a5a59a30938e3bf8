/*
 * Shows the around-me search screen: a search bar whose text drives autocompletion, and below it a
 * list of suggestions, a "no result" message or an error message. AroundMeSearchScreen connects
 * two view models. AutocompletionViewModel runs the queries and reports results and item actions.
 * AroundMeSearchViewModel turns those results and actions into the screen state and into one-off
 * events. Options bottom sheets open through a shared state holder that an event collector writes
 * to. List rows are inflated Android views, bound again on every update and given icons by Glide
 * or Coil.
 */
package fr.galrotec.feature.aroundme.ui.search

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.Coil
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.flexbox.FlexboxLayout
import fr.galrotec.designcompose.components.TopBarSearchBar
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.loaders.CircularLoader
import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.AutocompletionSuggestionNavExtras
import fr.galrotec.feature.aroundme.ui.model.AroundMeSearchUiState
import fr.galrotec.feature.aroundme.ui.model.SearchItem
import fr.galrotec.feature.aroundme.viewmodel.AroundMeSearchViewModel
import fr.galrotec.feature.autocomplete.ui.HistoryActionsBottomSheet
import fr.galrotec.feature.autocomplete.viewmodel.AutocompletionViewModel
import fr.galrotec.feature.bookmark.route.actions.ui.DeleteBookmarkActionsBottomSheet
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItem
import fr.galrotec.library.core.model.IconContent
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.core.viewmodel.Status
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.tintDrawable
import fr.galrotec.library.glidehelper.toDrawableSync
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import kotlinx.coroutines.flow.collectLatest

/**
 * Fixed sample list: a bookmarks header, then two bookmark items at positions 0 and 1, each with
 * its actions menu visible and an actions description.
 */
internal val bookmarkSearchItems = listOf(
    SearchItem.Header(R.string.autocompletion_section_title_bookmarks),
    SearchItem.Item(
        position = 0,
        data = AutocompletionItem(
            sourceKey = 213155380,
            icon = IconContent.IconId(R.drawable.ic_home),
            name = "Maison",
            value = "1, Rue de l'Exemple, 00000, Ville",
            subValue = null,
            actionsDescription = "Modifier ou supprimer le favori Maison",
            isActionsMenuVisible = true,
        ),
    ),
    SearchItem.Item(
        position = 1,
        data = AutocompletionItem(
            sourceKey = 87759168,
            icon = IconContent.IconId(R.drawable.ic_work),
            name = "Travail",
            value = "2, Avenue de l'Exemple, 00000, Ville",
            subValue = null,
            actionsDescription = "Modifier ou supprimer le favori Travail",
            isActionsMenuVisible = true,
        ),
    ),
)

/**
 * Fixed sample list: a history header, then two history entries at positions 0 and 1; the second
 * has a null value, so its value line is hidden when shown by SearchItem.
 */
internal val historySearchItems = listOf(
    SearchItem.Header(R.string.autocompletion_section_title_history),
    SearchItem.Item(
        position = 0,
        data = AutocompletionItem(
            sourceKey = 316005811,
            icon = IconContent.IconId(R.drawable.ic_history),
            name = "1, Rue de l'Exemple",
            value = "00000, Ville",
            subValue = null,
            actionsDescription = "Supprimer l'historique",
            isActionsMenuVisible = true,
        ),
    ),
    SearchItem.Item(
        position = 1,
        data = AutocompletionItem(
            sourceKey = 1815946800,
            icon = IconContent.IconId(R.drawable.ic_history),
            name = "Gare de Lyon - Place Louis Armand",
            value = null,
            subValue = null,
            actionsDescription = "Supprimer l'historique",
            isActionsMenuVisible = true,
        ),
    ),
)

/**
 * Stateful entry point: it wires both view models, the options sheets and the navigation callbacks
 * around the stateless AroundMeSearchContent.
 */
@Composable
internal fun AroundMeSearchScreen(
    isActive: Boolean,
    initialSearchText: String?,
    boundingBox: LatLngBounds?,
    navigateToEmptyBookmark: (EditBookmarkExtras) -> Unit,
    navigateToSuggestionDetails: (AutocompletionSuggestionNavExtras) -> Unit,
    aroundMeViewModel: AroundMeSearchViewModel = hiltViewModel(),
    autocompletionViewModel: AutocompletionViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so the screen-view action is sent once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        aroundMeViewModel.processAction(AroundMeSearchViewModel.UiAction.OnScreenView)
    }
    // Runs again whenever boundingBox changes, so later autocompletion queries use the latest
    // bounds; a null value is stored as is.
    LaunchedEffect(boundingBox) {
        autocompletionViewModel.boundingBox = boundingBox
    }

    val softwareKeyboard = LocalSoftwareKeyboardController.current
    // The typed text lives here, seeded from initialSearchText with null turned into "", so the
    // resume effect and sheet dismissals can run the current query again.
    var searchText by remember { mutableStateOf(initialSearchText.orEmpty()) }
    // This holder is shared with AroundMeSearchEventCollector, which writes to it to open a sheet;
    // any null value is read as a default SearchOptions.
    val optionsHolder = remember { mutableStateOf<SearchOptions?>(SearchOptions()) }
    val optionsState = optionsHolder.value ?: SearchOptions()
    // A sheet is shown only while show is true. Either dismissal resets the holder to the default
    // and runs the query again with the current text, so the list is refreshed after the sheet's
    // actions.
    if (optionsState.show) {
        when (val data = optionsState.data) {
            is OptionsData.HistoryOption -> HistoryActionsBottomSheet(
                index = data.historyPointId,
                showAddBookmark = data.showAddBookmark,
                onDismiss = {
                    optionsHolder.value = SearchOptions()
                    autocompletionViewModel.autocompletionHandler.handleAutocompletion(searchText)
                },
            )

            is OptionsData.BookmarkOption -> DeleteBookmarkActionsBottomSheet(
                bookmarkId = data.bookmarkId,
                onDismiss = {
                    optionsHolder.value = SearchOptions()
                    autocompletionViewModel.autocompletionHandler.handleAutocompletion(searchText)
                },
            )

            // Show set with no data renders no sheet.
            null -> {}
        }
    }

    // Each resume submits the current text again, refreshing results after returning to the
    // screen; nothing needs undoing on pause, so the pause block is empty.
    LifecycleResumeEffect(Unit) {
        autocompletionViewModel.autocompletionHandler.handleAutocompletion(searchText)
        onPauseOrDispose { }
    }
    LaunchedEffect(Unit) {
        // Hands the around-me view model to the autocompletion view model once per composition
        // entry.
        autocompletionViewModel.configure(aroundMeViewModel)
    }
    // Collected for as long as the composable stays in composition; the collector gets
    // optionsHolder so an event can open a sheet by changing state that the check above reads.
    LaunchedEffect(Unit) {
        // Each event navigates, opens an options sheet or selects the first suggestion.
        aroundMeViewModel.uiEvent.collect(
            AroundMeSearchEventCollector(
                onEditBookmark = navigateToEmptyBookmark,
                onSelectSuggestion = navigateToSuggestionDetails,
                autocompletionViewModel = autocompletionViewModel,
                state = optionsHolder,
            ),
        )
    }
    LaunchedEffect(Unit) {
        // Item actions reported by the autocompletion view model are forwarded as OnItemAction;
        // collectLatest cancels work still running for an older action when a newer one arrives.
        autocompletionViewModel.suggestionAction.asFlow().collectLatest { action ->
            aroundMeViewModel.processAction(AroundMeSearchViewModel.UiAction.OnItemAction(action))
        }
    }

    // The LiveData is read as a flow and starts as LOADING until the first emission; collection
    // pauses while the lifecycle is below STARTED.
    val autocompletionUiState by autocompletionViewModel.autocompletionResource
        .asFlow()
        .collectAsStateWithLifecycle(
            LoadStateData(status = Status.LOADING),
        )
    // Each new result is forwarded, with initialSearchText as the query and isActive as the
    // isFromPoi flag.
    LaunchedEffect(autocompletionUiState) {
        aroundMeViewModel.processAction(
            AroundMeSearchViewModel.UiAction.OnSearchResult(
                result = autocompletionUiState,
                searchQuery = initialSearchText,
                isFromPoi = isActive,
            ),
        )
    }

    // stateSearch is the state that AroundMeSearchContent actually renders.
    val uiState by aroundMeViewModel.stateSearch.collectAsStateWithLifecycle()
    // Typed text is stored with null turned into "" before querying. A selection passes the item's
    // sourceKey first and its list position second. The actions callback receives the sourceKey
    // that SearchItem supplies.
    AroundMeSearchContent(
        uiState = uiState,
        searchText = initialSearchText,
        onSearchTextChanged = { text ->
            searchText = text ?: ""
            autocompletionViewModel.autocompletionHandler.handleAutocompletion(searchText)
        },
        onItemSelected = { position, index ->
            autocompletionViewModel.onAutocompletionItemSelection(
                origin = AutocompletionOrigin.AROUND_ME_SEARCH,
                autocompletionSuggestionKey = position,
                selectedPosition = index,
            )
        },
        onItemActionsClicked = { index ->
            autocompletionViewModel.onAutocompletionItemActions(index)
        },
        onHideKeyboard = {
            softwareKeyboard?.hide()
        },
    )
}

/**
 * Renders only the stateless content, once for each state from the provider, inside the app theme,
 * with no view models and no-op callbacks.
 */
@Preview(group = "AroundMe", name = "SearchScreen")
@Composable
internal fun AroundMeSearchScreenPreview(
    @PreviewParameter(AroundMeSearchUiStateProvider::class) uiState: AroundMeSearchUiState,
) {
    // The theme wrapper supplies the MaterialTheme values, including the spacing units, that the
    // content reads.
    RatpTheme {
        AroundMeSearchContent(
            uiState = uiState,
            searchText = null,
            onSearchTextChanged = {},
            onItemSelected = { _, _ -> },
            onItemActionsClicked = {},
            onHideKeyboard = {},
        )
    }
}

/**
 * Stateless layout: a focused search bar above one of three bodies chosen by uiState; all input
 * goes out through the callbacks.
 */
@Composable
private fun AroundMeSearchContent(
    uiState: AroundMeSearchUiState,
    searchText: String?,
    onSearchTextChanged: (String?) -> Unit,
    onItemSelected: (position: Int, index: Int) -> Unit,
    onItemActionsClicked: (index: Int) -> Unit,
    onHideKeyboard: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Focus is requested once, on first composition, so the search bar is ready for typing when
    // the screen opens.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Surface(
        modifier = modifier.fillMaxSize(),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // searchText only seeds the bar's initial text; later edits go out through
            // onSearchTextChange.
            TopBarSearchBar(
                title = R.string.aroundme_search_field_hint,
                modifier = Modifier.focusRequester(focusRequester = focusRequester),
                onSearchTextChange = onSearchTextChanged,
                initialText = searchText,
            )
            // Success shows the list, with an optional loader. Empty and Error share the same text
            // layout and differ only in the string resource.
            when (uiState) {
                is AroundMeSearchUiState.Success -> AroundMeSearchSuccess(
                    success = uiState,
                    onItemSelected = onItemSelected,
                    onItemActionsClicked = onItemActionsClicked,
                    onHideKeyboard = onHideKeyboard,
                )
                AroundMeSearchUiState.Empty -> AroundMeSearchInfo(
                    textRes = R.string.autocompletion_no_result,
                )
                AroundMeSearchUiState.Error -> AroundMeSearchInfo(
                    textRes = R.string.autocompletion_error,
                )
            }
        }
    }
}

/**
 * Puts a single message at the top center, with u2 padding at the start, top and end and none at
 * the bottom.
 */
@Composable
private fun AroundMeSearchInfo(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = stringResource(textRes),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    start = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u2,
                    end = MaterialTheme.spacing.u2,
                ),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

/**
 * Draws the suggestion list on the background color and can overlay a loader while the list stays
 * visible.
 */
@Composable
private fun AroundMeSearchSuccess(
    success: AroundMeSearchUiState.Success,
    onItemSelected: (position: Int, index: Int) -> Unit,
    onItemActionsClicked: (index: Int) -> Unit,
    onHideKeyboard: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        val listState = rememberLazyListState()
        // The effect restarts each time scrolling starts or stops, but hides the keyboard only
        // when a scroll has started.
        LaunchedEffect(listState.isScrollInProgress) {
            if (listState.isScrollInProgress) {
                onHideKeyboard()
            }
        }
        LazyColumn(
            state = listState,
        ) {
            // The content types 0 and 1 keep headers and items in separate reuse pools, so a row's
            // composition is reused only for the same kind of entry.
            itemsIndexed(
                items = success.searchItems,
                contentType = { _, item ->
                    when (item) {
                        is SearchItem.Header -> 0
                        is SearchItem.Item -> 1
                    }
                },
            ) { _, item ->
                when (item) {
                    is SearchItem.Header -> Unit
                    is SearchItem.Item -> if (item.data.events != null) {
                        // Entries with non-null events get the event layout; the click sends the
                        // sourceKey plus the item's position in its section.
                        SearchEventItem(
                            item = item.data,
                            onItemClick = { sourceKey ->
                                onItemSelected(sourceKey, item.position)
                            },
                        )
                    } else {
                        // Every other item uses the standard row, which also has an actions
                        // button.
                        SearchItem(
                            item = item.data,
                            onItemClick = { sourceKey ->
                                onItemSelected(sourceKey, item.position)
                            },
                            onItemActionClick = onItemActionsClicked,
                        )
                    }
                }
            }
        }

        // isLoading shows a 24 dp spinner in the top-end corner over the list rather than
        // replacing it.
        if (success.isLoading) {
            CircularLoader(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = MaterialTheme.spacing.u1,
                        end = MaterialTheme.spacing.u2,
                    ),
                diameter = 24.dp,
            )
        }
    }
}

/**
 * The layout is inflated once in factory. update runs again when the item changes, so every view
 * is looked up and fully rebound from item each time.
 */
@Composable
internal fun SearchEventItem(
    item: AutocompletionItem,
    onItemClick: (sourceKey: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is applied to the wrapper; the inflated root has no parent layout params
    // because it is inflated with a null parent.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            View.inflate(context, R.layout.autocompletion_adapter_section_event_item, null)
        },
        update = { root ->
            val itemIcon: ImageView = root.findViewById(R.id.autocompletion_event_item_icon)
            val itemName: TextView = root.findViewById(R.id.autocompletion_event_item_name)
            val itemOtherName: TextView = root.findViewById(R.id.autocompletion_event_item_other_name)
            val itemValue: TextView = root.findViewById(R.id.autocompletion_event_item_value)
            val itemAssets: FlexboxLayout = root.findViewById(R.id.autocompletion_event_item_assets)
            itemName.text = item.name
            itemOtherName.text = item.otherName
            itemOtherName.isVisible = !item.otherName.isNullOrBlank()
            itemValue.text = item.value
            itemValue.isVisible = !item.value.isNullOrBlank()
            root.setDebouncedOnClickListener {
                // The listener is replaced on each update, so it always uses the current item's
                // sourceKey.
                onItemClick(item.sourceKey)
            }

            // The item icon is only used as the fallback of the event icon
            val requestOptions = when (val icon = item.icon) {
                is IconContent.IconId -> RequestOptions().error(icon.iconId)

                is IconContent.IconName -> {
                    // Named icons are turned into a drawable right away so they can serve as the
                    // error drawable; a null result leaves Glide with a null error drawable.
                    val drawable = icon.name.toDrawableSync(itemIcon.context)
                    // Tinting is applied only when the icon asks for a color filter and a drawable
                    // was produced; the color comes from a fixed color resource.
                    if (icon.withColorFilter && drawable != null) {
                        drawable.tintDrawable(ContextCompat.getColor(itemIcon.context, R.color.ratp_blue))
                    }
                    RequestOptions().error(drawable)
                }
            }
            Glide.with(itemIcon.context)
                .load(item.events?.iconUrl)
                .apply(requestOptions)
                .into(itemIcon)

            itemAssets.removeAllViews()
            val inflater = LayoutInflater.from(itemAssets.context)
            item.events?.activitiesAssetsUrl?.forEach { assetUrl ->
                val assetView = inflater.inflate(
                    R.layout.autocompletion_adapter_section_event_asset_item,
                    itemAssets,
                    false,
                ) as ImageView
                // Each asset loads asynchronously into its own target; the view is added right
                // away and fills in when the drawable arrives.
                Glide.with(assetView.context)
                    .asDrawable()
                    .load(assetUrl)
                    .into(
                        object : CustomTarget<Drawable>() {
                            // The loaded drawable goes straight onto the asset view, and any
                            // transition is ignored.
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                assetView.setImageDrawable(resource)
                            }

                            // When Glide clears the load, the view shows the placeholder it
                            // passes, which may be null.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                assetView.setImageDrawable(placeholder)
                            }
                        },
                    )
                // Views are added in the order of activitiesAssetsUrl, so the flexbox wraps them
                // in that order.
                itemAssets.addView(assetView)
            }
        },
    )
}

/**
 * Standard suggestion row using the same inflate-once, bind-on-update pattern; the row click and
 * the actions button both report the item's sourceKey.
 */
@Composable
internal fun SearchItem(
    item: AutocompletionItem,
    onItemClick: (sourceKey: Int) -> Unit,
    onItemActionClick: (sourceKey: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            View.inflate(context, R.layout.autocompletion_adapter_section_item, null)
        },
        update = { root ->
            val itemIcon: ImageView = root.findViewById(R.id.autocompletion_item_icon)
            val itemName: TextView = root.findViewById(R.id.autocompletion_item_name)
            val itemValue: TextView = root.findViewById(R.id.autocompletion_item_value)
            val itemActions: ImageView = root.findViewById(R.id.autocompletion_item_actions)
            val itemTransportIncidents: TextView = root.findViewById(R.id.autocompletion_transport_icons)
            root.setDebouncedOnClickListener {
                // Reports the sourceKey; the caller adds the position.
                onItemClick(item.sourceKey)
            }

            when (val icon = item.icon) {
                is IconContent.IconId -> {
                    // Resource icons are set synchronously, with no loader involved.
                    itemIcon.setImageResource(icon.iconId)
                }

                is IconContent.IconName -> {
                    // Named icons load asynchronously with Coil, using icon.name as the request
                    // data and itemIcon as the target.
                    val imageLoader = Coil.imageLoader(itemIcon.context)
                    val requestBuilder = ImageRequest.Builder(itemIcon.context)
                        .data(icon.name)
                        .target(itemIcon)
                    // The SVG decoder is added by file extension, ignoring case, so both "a.svg"
                    // and "a.SVG" are decoded as SVG.
                    if (icon.name.endsWith(".svg", ignoreCase = true)) {
                        requestBuilder.decoderFactory(SvgDecoder.Factory())
                    }
                    // The color filter is applied only after a successful load and only when
                    // withColorFilter is set.
                    requestBuilder.listener(
                        onSuccess = { _, _ ->
                            if (icon.withColorFilter) {
                                itemIcon.setColorFilter(ContextCompat.getColor(itemIcon.context, R.color.ratp_blue))
                            }
                        },
                    )
                    // enqueue returns at once; the image reaches itemIcon when the request
                    // completes.
                    imageLoader.enqueue(requestBuilder.build())
                }
            }

            itemName.text = item.name
            itemValue.text = item.value
            itemValue.isVisible = !item.value.isNullOrBlank()
            itemTransportIncidents.text = item.subValue?.text
            itemTransportIncidents.isVisible = !item.subValue?.text.isNullOrBlank()
            itemActions.contentDescription = item.actionsDescription
            itemActions.isVisible = item.isActionsMenuVisible
            itemActions.setDebouncedOnClickListener { onItemActionClick(item.sourceKey) }
        },
    )
}

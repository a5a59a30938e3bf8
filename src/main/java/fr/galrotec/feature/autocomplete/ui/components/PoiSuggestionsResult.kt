/*
 * Renders autocomplete point-of-interest suggestions as a scrollable lazy list, and renders
 * nothing when the model is Empty. The public composable picks the branch from the model and
 * passes the Success case to a list builder on LazyListScope. The builder lays out an optional
 * current-location row, then the search results, then history and bookmarks, each of those two
 * under a section title. Every row sends clicks through the same two callbacks, and suggestion
 * clicks also carry the model's input type. One LazyListState serves both the scroll watcher and
 * the list, so a state passed in by the caller drives both.
 */
package fr.galrotec.feature.autocomplete.ui.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.feature.autocomplete.R
import fr.galrotec.feature.autocomplete.model.PoiSuggestionUiModel
import fr.galrotec.feature.autocomplete.model.PoiSuggestionsUiModel

@Composable
fun PoiSuggestionsResult(
    modifier: Modifier = Modifier,
    poiSuggestions: PoiSuggestionsUiModel,
    onOptionClicked: (PoiSuggestionUiModel) -> Unit,
    onSuggestionClicked: (PoiSuggestionInputType, PoiSuggestionUiModel) -> Unit,
    onScrollingPoiSuggestions: () -> Unit,
    state: LazyListState = rememberLazyListState()
) {
    // Notifies the caller each time the list starts being scrolled
    LaunchedEffect(state) {
        // snapshotFlow emits only when isScrollInProgress changes, so the callback runs once per
        // false-to-true change and not on every frame. The effect is keyed on state, so passing a
        // different state restarts the collector.
        snapshotFlow { state.isScrollInProgress }.collect { scrolling ->
            if (scrolling) {
                onScrollingPoiSuggestions()
            }
        }
    }

    when (poiSuggestions) {
        // The scroll effect above is still launched in this branch, even though no list is shown.
        PoiSuggestionsUiModel.Empty -> Unit
        is PoiSuggestionsUiModel.Success -> {
            // The type is read once from the model, so every row reports the same input type with
            // its click.
            val type = poiSuggestions.type
            LazyColumn(
                modifier = modifier,
                state = state
            ) {
                buildSuggestionsList(poiSuggestions, onSuggestionClicked, type, onOptionClicked)
            }
        }
    }
}

private fun LazyListScope.buildSuggestionsList(
    model: PoiSuggestionsUiModel.Success,
    onSuggestionClicked: (PoiSuggestionInputType, PoiSuggestionUiModel) -> Unit,
    type: PoiSuggestionInputType,
    onOptionClicked: (PoiSuggestionUiModel) -> Unit,
) {
    // Reading the property into a local val lets the null check smart-cast it inside the item
    // lambda.
    val currentLocationPoiSuggestion = model.currentLocationPoiSuggestion
    if (currentLocationPoiSuggestion != null) {
        item {
            // Inside with, this is the suggestion, so both click lambdas capture the suggestion
            // itself.
            with(currentLocationPoiSuggestion) {
                PoiSuggestionContent(
                    poiSuggestion = this,
                    onSuggestionClicked = { onSuggestionClicked(type, this) },
                    onOptionClicked = { onOptionClicked(this) }
                )
            }
        }
    }

    val searchPoiSuggestions = model.searchPoiSuggestions
    items(searchPoiSuggestions) { poiSuggestion ->
        PoiSuggestionContent(
            poiSuggestion = poiSuggestion,
            onSuggestionClicked = { onSuggestionClicked(type, poiSuggestion) },
            onOptionClicked = { onOptionClicked(poiSuggestion) }
        )
    }

    // The title and the rows are added only together, so an empty history never shows a title on
    // its own.
    if (!model.historyPoiSuggestions.isEmpty()) {
        item { SectionTitle(text = stringResource(id = R.string.history)) }
        val history = model.historyPoiSuggestions
        items(history) { poiSuggestion ->
            PoiSuggestionContent(
                poiSuggestion = poiSuggestion,
                onSuggestionClicked = { onSuggestionClicked(type, poiSuggestion) },
                onOptionClicked = { onOptionClicked(poiSuggestion) }
            )
        }
    }

    if (!model.bookmarkPoiSuggestions.isEmpty()) {
        item { SectionTitle(text = stringResource(id = R.string.bookmarks)) }
        val bookmarks = model.bookmarkPoiSuggestions
        items(bookmarks) { poiSuggestion ->
            PoiSuggestionContent(
                poiSuggestion = poiSuggestion,
                onSuggestionClicked = { onSuggestionClicked(type, poiSuggestion) },
                onOptionClicked = { onOptionClicked(poiSuggestion) }
            )
        }
    }
}

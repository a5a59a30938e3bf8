/*
 * Renders the success state of the around-me address screen as a full-size scrolling list on the
 * surface color. It shows a sticky header with title, subtitle, close and itinerary actions, then
 * one item built from successLambda, then one line row per entry of the state's lines, each
 * followed by a divider. AroundMeAddressSuccess hands its LazyColumn scope to populateList, which
 * builds all list content. The itinerary action forwards the state's search point through
 * notifySearchPointSelected.
 */
package fr.galrotec.feature.aroundme.ui.address

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import arrow.core.Either
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.components.LineSelectionItem
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeAddressUiStateSuccessProvider
import fr.galrotec.feature.aroundme.ui.model.AroundMeAddressUiState.Success

@Composable
fun AroundMeAddressSuccess(
    uiState: Success,
    onItineraryClicked: (RouteSearchPoint) -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surface)
    ) {
        // populateList is a plain function rather than a LazyListScope extension, so the column's
        // own scope must be passed in explicitly for it to add items.
        populateList(
            success = uiState,
            onItineraryClicked = onItineraryClicked,
            onCloseClicked = onCloseClicked,
            scope = this@LazyColumn,
        )
    }
}

@Composable
@Preview(group = "AroundMe", name = "AroundMeAddressSuccess")
fun AroundMeAddressSuccessPreview(
    @PreviewParameter(AroundMeAddressUiStateSuccessProvider::class)
    uiState: Success
) {
    RatpTheme {
        AroundMeAddressSuccess(
            uiState = uiState,
            onItineraryClicked = {},
            onCloseClicked = {},
        )
    }
}

/**
 * The argument order differs from the call site, which uses named arguments, so changing the order
 * here breaks nothing.
 */
private fun populateList(
    success: Success,
    onCloseClicked: () -> Unit,
    onItineraryClicked: (RouteSearchPoint) -> Unit,
    scope: LazyListScope,
) = with(scope) {
    stickyHeader {
        // The title is either a raw text or a string resource id
        val title = when (val rawTitle = success.title) {
            is Either.Right -> stringResource(rawTitle.value)
            is Either.Left -> rawTitle.value
        }
        // The divider is emitted inside the same sticky header, right after the header, so it
        // stays pinned with it.
        with(
            AroundMeAddressHeader(
                title,
                success.subtitle,
                onCloseClicked,
                {
                    // The search point is read from the state only when the click happens, not
                    // when the header is built.
                    notifySearchPointSelected(
                        onItineraryClicked = onItineraryClicked,
                        success = success,
                    )
                }
            )
        ) { BottomSheetHeaderDivider() }
    }
    item(content = successLambda)
    itemsIndexed(
        items = success.lines,
    ) { index, line ->
        with(line) {
            LineSelectionItem(
                lineIconUiModel,
                businessMode,
                directions,
                Modifier
                    .padding(
                        horizontal = MaterialTheme.spacing.u2,
                        vertical = MaterialTheme.spacing.u1_5
                    ),
            )
        }
        // The flag is true only for the final row: with three lines, only index 2 passes true, and
        // an empty list emits no rows and no dividers.
        ListHorizontalDivider(
            index == success.lines.lastIndex,
        )
    }
}

private fun notifySearchPointSelected(
    onItineraryClicked: (RouteSearchPoint) -> Unit,
    success: Success
) = onItineraryClicked(success.searchPoint)

/*
 * Adds a titled section of stop rows to a lazy list, grouped by the entries of a map whose keys
 * are ignored. One header item holds the title and a divider. Each entry's stops then become one
 * item apiece, in the map's iteration order, each row followed by its own divider. Between groups,
 * a separate item adds a spacer and a full-width divider. An empty map adds nothing at all.
 */
package fr.galrotec.feature.transit.details.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.transit.model.NextStopViewDetails

@Composable
fun NextStopsDivider(isLastItem: Boolean) {
    // When isLastItem is true the divider has no start inset, so it spans the full width and
    // closes off a block.
    ListHorizontalDivider(
        noStartPadding = isLastItem,
        modifier = Modifier.background(color = MaterialTheme.colorScheme.surface)
    )
}

@Composable
internal fun TheoreticalNextStopSeparator() {
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u1_5))
    NextStopsDivider(isLastItem = true)
}

@Composable
private fun TheoreticalSectionTitle(@StringRes titleResId: Int) {
    val title = stringResource(titleResId)
    val defaultStyle = MaterialTheme.typography.bodyMedium

    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.spacing.u2,
                top = MaterialTheme.spacing.u1_5,
                end = MaterialTheme.spacing.u2,
                bottom = MaterialTheme.spacing.u1
            ),
        color = SmartAlertColor.black70,
        style = defaultStyle
    )
}

fun LazyListScope.theoreticalNextStopsSection(
    @StringRes title: Int,
    nextStops: Map<Int, List<NextStopViewDetails>>
) {
    // Even the title is skipped for an empty map, so a section never shows a header with no rows.
    if (nextStops.isNotEmpty()) {
        item {
            TheoreticalSectionTitle(title)
            NextStopsDivider(isLastItem = true)
        }
        // The index counts entries, so the first group gets no separator; the header's own divider
        // already sits above it.
        nextStops.entries.forEachIndexed { index, (_, directionNextStops) ->
            if (index != 0) {
                item {
                    TheoreticalNextStopSeparator()
                }
            }
            // A group with an empty list adds no rows but, unless it is the first, still gets a
            // separator item.
            itemsIndexed(directionNextStops) { nextStopIndex, nextStop ->
                TransitNextStopItem(nextStop)
                // In a group of three stops, indices 0 and 1 get inset dividers and index 2, equal
                // to lastIndex, gets a full-width one.
                NextStopsDivider(isLastItem = nextStopIndex == directionNextStops.lastIndex)
            }
        }
    }
}

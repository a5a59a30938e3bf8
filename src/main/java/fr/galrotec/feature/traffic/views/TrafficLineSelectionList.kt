/*
 * Renders transit lines grouped into sections, with a pinned header per section, clickable rows
 * and an optional search button. Sections are walked in the map's entry order. For each section
 * the list gets a sticky header, one item per line and, when allowed, a button item. The content
 * builder is remembered against the map and both callbacks. A nested scroll connection on the
 * LazyColumn sees each scroll delta before the list does, so it can dismiss the keyboard.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Velocity
import fr.galrotec.designcompose.components.LineSelectionItem
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.model.LineSelectionUiModel
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.ListHeader
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineSelectionSectionUiModel
import fr.galrotec.library.core.model.TextContent

@Composable
fun TrafficLineSelectionList(
    groupsLineSelection: Map<LineSelectionSectionUiModel, List<LineSelectionUiModel>>,
    onItemClick: (LineSelectionUiModel, Int) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    onSearchClick: (() -> Unit)? = null,
) {
    // This can be null; the ?. call at onPreScroll then does nothing, and scrolling works as
    // usual.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Hides the software keyboard as soon as the list starts scrolling.
    val nestedScrollConnection = remember {
        // Only onPreScroll adds behaviour. The other three overrides just return the interface
        // defaults and consume nothing.
        object : NestedScrollConnection {
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                return super.onPostFling(consumed, available)
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                return super.onPostScroll(consumed, available, source)
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                return super.onPreFling(available)
            }

            /**
             * Runs before the list consumes each drag delta, so the keyboard hides on the first
             * movement. The super call returns a zero offset, which leaves the whole delta to the
             * list.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                keyboardController?.hide()
                return super.onPreScroll(available, source)
            }
        }
    }
    // The builder is recreated whenever the map, onItemClick or onSearchClick changes by equality.
    // Otherwise the same builder is reused across recompositions.
    val lazyColumn: LazyListScope.() -> Unit = remember(groupsLineSelection, onItemClick, onSearchClick) {
        {
            // index is the section's position in the map, and is used only to decide the divider
            // under the search button.
            groupsLineSelection.entries.forEachIndexed { index, (section, lines) ->
                stickyHeader {
                    ListHeader(
                        text = stringResource(section.displayName),
                    )
                    HorizontalDivider()
                }
                // itemIndex restarts at 0 in every section, so onItemClick receives the position
                // within the section, not within the whole list. For example, the second row of
                // the third section passes 1.
                itemsIndexed(lines) { itemIndex, model ->
                    LineSelectionItem(
                        lineIconUiModel = model.iconUiModel,
                        businessMode = model.businessMode,
                        directions = model.directions,
                        modifier = Modifier
                            .clickable(onClick = { onItemClick(model, itemIndex) })
                            .padding(MaterialTheme.spacing.u2),
                    )
                    // Only the section's last row gets a divider with noStartPadding set to true;
                    // the other rows keep the default start padding.
                    ListHorizontalDivider(
                        noStartPadding = itemIndex == lines.lastIndex,
                    )
                }
                // Both conditions must hold: a section with showSearchButton set but a null
                // onSearchClick shows no button.
                if (section.showSearchButton && onSearchClick != null) {
                    item {
                        RssButton(
                            uiModel = RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(
                                    TextContent.TextResource(R.string.search_lines_button_label),
                                ),
                                theme = RssButtonThemeUiModel.SECONDARY,
                                onClick = onSearchClick,
                            ),
                            modifier = Modifier
                                .padding(vertical = MaterialTheme.spacing.u3)
                                .heightIn(min = MaterialTheme.spacing.u6),
                        )
                        // With three sections, buttons in sections 0 and 1 get a divider below
                        // them and section 2 does not. The divider lives inside the button item,
                        // so a section without a button never gets one.
                        if (index != groupsLineSelection.keys.toList().lastIndex) {
                            HorizontalDivider()
                        }
                    }
                }
            }
        }
    }
    // nestedScroll is chained after whatever modifiers the caller passed in.
    val nestedModifier = modifier.nestedScroll(nestedScrollConnection)
    LazyColumn(
        modifier = nestedModifier,
        state = state,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = lazyColumn,
    )
}

/*
 * Renders the loaded state of a route options list, where the user marks lines, grouped by
 * transport mode, and stations as included or excluded. RouteLineStationOptionsSuccess builds a
 * lazy list with one section per mode group, then an optional stations section. Each section draws
 * a heading row above checkbox rows, and every row comes from the shared RouteLineStationCheckbox.
 * No selection state is kept here: each row only shows the isSelected flag from the UI state and
 * reports a tap by passing the item id to a callback. The caller must update the state for a
 * checkbox to flip. After each tap, the checkbox also posts a spoken announcement for
 * accessibility services.
 */
package fr.galrotec.feature.itineraries.ui.options.linestation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.components.LineIcon
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.BusinessModeOptionsUiModel
import fr.galrotec.feature.itineraries.model.LineOptionsUiModel
import fr.galrotec.feature.itineraries.model.LinesByBusinessModeOptionsUiModel
import fr.galrotec.feature.itineraries.model.RouteLineStationOptionsUiState
import fr.galrotec.feature.itineraries.model.StationOptionsUiModel
import fr.galrotec.library.core.domain.models.Labels as TextLabel
import kotlinx.collections.immutable.persistentListOf

@Suppress("LongMethod")
@Composable
fun RouteLineStationOptionsSuccess(
    uiState: RouteLineStationOptionsUiState.Success,
    onLineCheckedChange: (id: String) -> Unit,
    onStationCheckedChange: (id: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.u2),
    ) {
        // Each group's key is its mode text resource ids joined with the default ", " separator,
        // so metro plus RER ids become "idA, idB". LazyColumn needs unique keys, so no two groups
        // may carry the same list of mode texts.
        items(
            uiState.businessModeLines,
            key = {
                it.businessMode
                    .businessModeTexts
                    .joinToString()
            },
        ) { model ->
            RouteLineOptionItem(
                model = model,
                onCheckedChange = onLineCheckedChange,
            )
            // The divider follows every group, including the last, so the stations section always
            // starts below a divider.
            HorizontalDivider()
        }
        // An empty station list adds no item, so a stations heading never appears without rows
        // under it.
        if (uiState.stations.isNotEmpty()) {
            item(key = "stations") {
                RouteStationOptionItem(
                    list = uiState.stations,
                    onCheckedChange = onStationCheckedChange,
                )
            }
        }
    }
}

/**
 * Draws one mode group: a heading with the mode icons and names, then a wrapping grid of line
 * checkboxes that report the tapped line's id to onCheckedChange.
 */
@Composable
private fun RouteLineOptionItem(
    model: LinesByBusinessModeOptionsUiModel,
    onCheckedChange: (id: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.spacing.u3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Merged descendants plus heading() make screen readers read the icons and names as one
        // heading. The icons and separators clear their own semantics, so only the mode names are
        // spoken.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    heading()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One icon is drawn per resource in businessModeIcons, each followed by end padding.
            model.businessMode.businessModeIcons.forEach {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = MaterialTheme.spacing.u1)
                        .size(MaterialTheme.spacing.u3)
                        .clearAndSetSemantics { },
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }
            model.businessMode.businessModeTexts.forEachIndexed { index, item ->
                Text(
                    text = stringResource(item),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // The slash goes only between names. For two texts, lastIndex is 1, so index 0
                // gets "/" and index 1 does not, giving "Metro / RER".
                if (index < model.businessMode.businessModeTexts.lastIndex) {
                    Text(
                        text = "/",
                        modifier = Modifier
                            .padding(horizontal = MaterialTheme.spacing.u0_5)
                            .clearAndSetSemantics { },
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                }
            }
        }
        // Wraps at 4 lines per row, so 6 lines lay out as rows of 4 and 2.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.u3),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u3),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u3),
            maxItemsInEachRow = 4,
        ) {
            // Each line becomes a checkbox showing its line icon, and the icon's
            // contentDescription doubles as the name used in spoken labels.
            model.lines.forEach { lineIcon ->
                RouteLineStationCheckbox(
                    id = lineIcon.id,
                    checked = lineIcon.isSelected,
                    accessibilityName = lineIcon.lineIcon.contentDescription,
                    onCheckedChange = onCheckedChange,
                    content = {
                        LineIcon(
                            lineIcon.lineIcon,
                            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u0_5),
                        )
                    },
                )
            }
        }
    }
}

/**
 * Draws the stations section: a fixed step icon and title as heading, then one checkbox row per
 * station stacked in the spaced Column.
 */
@Composable
private fun RouteStationOptionItem(
    list: List<StationOptionsUiModel>,
    onCheckedChange: (id: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.spacing.u3),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u3),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) { heading() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_step),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = MaterialTheme.spacing.u1)
                    .size(MaterialTheme.spacing.u3)
                    .clearAndSetSemantics { },
                tint = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = stringResource(R.string.route_line_station_options_station_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
        // Station names are cut to one line with an ellipsis. The accessibility name, not the
        // displayed text, feeds the spoken labels.
        list.forEach { stationOption ->
            RouteLineStationCheckbox(
                id = stationOption.id,
                checked = stationOption.isSelected,
                accessibilityName = stationOption.label.accessibilityName,
                onCheckedChange = onCheckedChange,
                content = {
                    Text(
                        text = stationOption.label.displayName,
                        modifier = Modifier.padding(end = MaterialTheme.spacing.u0_5),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.headlineMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
            )
        }
    }
}

/**
 * Draws one toggle row: a display-only Checkbox plus caller content, with the whole row acting as
 * the click target.
 */
@Suppress("LongMethod")
@Composable
private fun RouteLineStationCheckbox(
    id: String,
    checked: Boolean,
    accessibilityName: String,
    onCheckedChange: (id: String) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // Raised by a tap and lowered once the announcement is posted. The LaunchedEffect keys on this
    // flag and only acts on the change to true.
    var a11yAnnounce by remember { mutableStateOf(false) }
    val view = LocalView.current
    // The spoken text is chosen by the current checked value and formatted with accessibilityName.
    // The effect uses the value from the composition where the flag turns true, so it describes
    // the new state only once the caller's update has arrived.
    val annoucement = stringResource(
        if (checked) {
            R.string.route_option_a11y_checkbox_announce_included
        } else {
            R.string.route_option_a11y_checkbox_announce_excluded
        },
        accessibilityName,
    )
    // The effect relaunches whenever the flag changes. The reset to false is needed so the next
    // tap changes the key again; without it, a second tap would leave the key at true and nothing
    // would be announced.
    LaunchedEffect(a11yAnnounce) {
        if (a11yAnnounce) {
            // Suppresses the platform deprecation warning on View.announceForAccessibility.
            @Suppress("DEPRECATION")
            view.announceForAccessibility(annoucement)
            a11yAnnounce = false
        }
    }
    // The click label names the action a tap will perform: a checked item offers the exclude
    // action, an unchecked one offers include.
    val onClickLabel = stringResource(
        if (checked) {
            R.string.route_option_a11y_checkbox_exclude
        } else {
            R.string.route_option_a11y_checkbox_include
        },
    )
    // Clipping before clickable keeps the ripple inside the extraSmall shape. Role.Checkbox lets
    // accessibility services present the row as a checkbox.
    Row(
        modifier = modifier
            .clip(MaterialTheme.shapes.extraSmall)
            .clickable(
                onClickLabel = onClickLabel,
                role = Role.Checkbox,
                onClick = {
                    onCheckedChange(id)
                    a11yAnnounce = true
                },
            ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null onCheckedChange, the Checkbox is purely visual and takes no clicks. A tap
        // anywhere in the row goes through the row's single clickable, so the box and its content
        // form one target.
        Checkbox(
            checked = checked,
            onCheckedChange = null,
        )
        content()
    }
}

/**
 * Sample state with two stations and two mode groups, metro with two lines and tram with one,
 * mixing selected and unselected items. The callbacks do nothing, so taps never change the
 * preview.
 */
@Preview(showBackground = true, group = "Route", name = "Line Station Options Items")
@Composable
private fun RouteLineStationOptionsPreview() {
    RatpTheme {
        RouteLineStationOptionsSuccess(
            uiState = RouteLineStationOptionsUiState.Success(
                toManyLineStationExcluded = false,
                stations = persistentListOf(
                    StationOptionsUiModel(
                        id = "0",
                        label = TextLabel(
                            displayName = "La Défense",
                            accessibilityName = "La Défense",
                        ),
                        isSelected = true,
                    ),
                    StationOptionsUiModel(
                        id = "1",
                        label = TextLabel(
                            displayName = "Gambetta",
                            accessibilityName = "Gambetta",
                        ),
                        isSelected = false,
                    ),
                ),
                businessModeLines = persistentListOf(
                    LinesByBusinessModeOptionsUiModel(
                        businessMode = BusinessModeOptionsUiModel(listOf(R.drawable.ic_metro_filled), listOf(R.string.business_mode_metro)),
                        lines = persistentListOf(
                            LineOptionsUiModel(
                                id = "14",
                                lineIcon = LineIconUiModel(
                                    lineCode = "14",
                                    assetPath = "",
                                    iconUrl = "",
                                    contentDescription = "Métro 14",
                                    backgroundColor = 0xFF640082.toInt(),
                                    fontColor = 0xFFFFFFFF.toInt(),
                                    displayAsReplacementLine = false,
                                ),
                                isSelected = true,
                            ),
                            LineOptionsUiModel(
                                id = "15",
                                lineIcon = LineIconUiModel(
                                    lineCode = "15",
                                    assetPath = "",
                                    iconUrl = "",
                                    contentDescription = "Métro 15",
                                    backgroundColor = 0xFFA9B135.toInt(),
                                    fontColor = 0xFFFFFFFF.toInt(),
                                    displayAsReplacementLine = false,
                                ),
                                isSelected = false,
                            ),
                        ),
                    ),
                    LinesByBusinessModeOptionsUiModel(
                        businessMode = BusinessModeOptionsUiModel(listOf(R.drawable.ic_tram_filled), listOf(R.string.business_mode_tramway)),
                        lines = persistentListOf(
                            LineOptionsUiModel(
                                id = "T13",
                                lineIcon = LineIconUiModel(
                                    lineCode = "T13",
                                    assetPath = "",
                                    iconUrl = "",
                                    contentDescription = "Tramway 13",
                                    backgroundColor = 0xFF00A390.toInt(),
                                    fontColor = 0xFFFFFFFF.toInt(),
                                    displayAsReplacementLine = false,
                                ),
                                isSelected = false,
                            ),
                        ),
                    ),
                ),
            ),
            onLineCheckedChange = { _ -> },
            onStationCheckedChange = { _ -> },
        )
    }
}

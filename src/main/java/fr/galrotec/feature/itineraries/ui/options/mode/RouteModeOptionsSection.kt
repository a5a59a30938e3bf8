/*
 * Shows route mode options as a scrollable list of sections, each with a header, a checkbox row
 * per item and a closing divider. The composables hold no state: whether a row is checked comes
 * only from the item's selected flag, and a tap reports just the item id through
 * onItemCheckChange. The caller must then supply new sections for the change to appear. The lazy
 * list hands each section index to buildSectionItems, which renders it through
 * RouteModeSectionItem.
 */
package fr.galrotec.feature.itineraries.ui.options.mode

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.SubcomposeAsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState

/**
 * Entry point. The caller owns the selection, so it must rebuild sections after each
 * onItemCheckChange call for a checkbox to toggle.
 */
@Composable
fun RouteModeOptionsSection(
    sections: List<RouteModeOptionsUiState.RouteModeOptionsSectionUiModel>,
    onItemCheckChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
    ) {
        // buildSectionItems is a plain function rather than a LazyListScope extension, so the
        // lambda's receiver is passed in explicitly.
        buildSectionItems(
            sections = sections,
            onItemCheckChange = onItemCheckChange,
            lazyListScope = this
        )
    }
}

@Composable
internal fun RouteModeSectionItem(
    model: RouteModeOptionsUiState.RouteModeOptionsSectionUiModel,
    onItemCheckChange: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RouteModeOptionSectionHeader(
            model = model,
            modifier = Modifier.padding(top = MaterialTheme.spacing.u3, bottom = MaterialTheme.spacing.u1_5),
        )
        // Items are laid out eagerly inside the section's Column, not as separate lazy entries.
        // Keying by id keeps each row's composition attached to its item when the list changes
        // order.
        model.items.forEach {
            key(it.id) {
                RouteModeOptionItem(
                    model = it,
                    onItemCheckChange = onItemCheckChange
                )
            }
        }
        // Drawn after every section, the last one included, and indented to match the header's
        // horizontal padding.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.u2)
                .padding(top = MaterialTheme.spacing.u3),
        )
    }
}

@Composable
private fun RouteModeOptionSectionHeader(
    model: RouteModeOptionsUiState.RouteModeOptionsSectionUiModel,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
        horizontalAlignment = Alignment.Start,
        modifier = modifier.padding(horizontal = MaterialTheme.spacing.u2)
    ) {
        Text(
            text = stringResource(model.titleRes),
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onSurface,
        )
        // A null descriptionRes leaves the header with the title and, if present, the partner
        // icons only.
        model.descriptionRes?.let { descriptionRes ->
            Text(
                text = stringResource(descriptionRes),
                style = MaterialTheme.typography.bodySmall,
                color = SmartAlertColor.black60
            )
        }
        // An empty partnersIconsUrl list skips the icon row entirely, so it adds no spacing.
        if (model.partnersIconsUrl.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                verticalAlignment = Alignment.Top,
            ) {
                // Each URL is decoded as SVG at a fixed height of u3, so its width follows the
                // image's aspect ratio. A spinner fills the slot while the image loads.
                model.partnersIconsUrl.forEach { url ->
                    SubcomposeAsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(url)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        modifier = Modifier.height(MaterialTheme.spacing.u3),
                        contentDescription = null,
                        loading = { CircularProgressIndicator() },
                    )
                }
            }
        }
    }
}

@Composable
private fun RouteModeOptionItem(
    model: RouteModeOptionsUiState.RouteModeOptionsItemUiModel,
    onItemCheckChange: (String) -> Unit,
) {
    // The whole row is the touch target and is announced with the checkbox role. This is why the
    // Checkbox below gets onCheckedChange = null: it only displays model.selected and never
    // handles taps itself.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                role = Role.Checkbox,
                onClick = { onItemCheckChange(model.id) },
            )
            .padding(horizontal = MaterialTheme.spacing.u2)
    ) {
        // Each title resource is resolved and joined with the localized separator. For example,
        // two titles "Bus" and "Tram" with separator " / " give "Bus / Tram". One title shows
        // alone, and an empty list gives an empty label.
        val descriptionContent: String = model.titleRes.map { stringResource(it) }.joinToString(separator = stringResource(R.string.route_mode_options_separator))
        Checkbox(
            checked = model.selected,
            onCheckedChange = null,
            modifier = Modifier.size(18.dp),
        )
        Image(
            painter = painterResource(id = model.iconRes),
            contentDescription = null,
            modifier = Modifier.size(MaterialTheme.spacing.u3),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
        )

        Text(
            text = descriptionContent,
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.u2),
        )
    }
}


/**
 * Creates one lazy entry per section, keyed by its titleRes. LazyColumn requires unique keys, so
 * two sections sharing a titleRes fail at runtime. A null contentType puts all entries in one type
 * for reuse.
 */
private fun buildSectionItems(
    sections: List<RouteModeOptionsUiState.RouteModeOptionsSectionUiModel>,
    onItemCheckChange: (String) -> Unit,
    lazyListScope: LazyListScope
) = lazyListScope.items(count = sections.size,
    key = { sections[it].titleRes },
    contentType = { null }) { index ->
        RouteModeSectionItem(
            model = sections[index],
            onItemCheckChange = onItemCheckChange
        )
    }

@Preview(showBackground = true)
@Composable
private fun RouteModeOptionsPreview() {
    RatpTheme {}
}

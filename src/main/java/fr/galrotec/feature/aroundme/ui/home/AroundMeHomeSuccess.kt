/*
 * Shows the loaded "around me" menu as two grids stacked in a column: thematics first, then
 * brands. AroundMeHomeSuccess reads the available width and passes one landscape flag to both
 * sections. That flag gives the thematics grid 3 or 2 columns and the brands grid 4 or 3. The
 * thematics grid always starts with a transport tile built locally from string resources, followed
 * by the model's thematics. Every click goes back to a caller lambda, and the transport tile has
 * its own callback with no argument instead of onThematicClicked.
 */
package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.toImageRequest
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.model.BrandUiModel
import fr.galrotec.feature.aroundme.ui.model.MenuAroundMeUiModel
import fr.galrotec.feature.aroundme.ui.model.ThematicUiModel
import fr.galrotec.feature.aroundme.ui.preview.MenuAroundMeProvider
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.model.IconContent

@Composable
fun AroundMeHomeSuccess(
    menuAroundMe: MenuAroundMeUiModel,
    onThematicTransportClicked: () -> Unit,
    onThematicClicked: (ThematicUiModel) -> Unit,
    onBrandClicked: (BrandUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // maxWidth comes from the constraints the parent gives this box, which takes no modifier of
    // its own. For example, 480dp gives landscape, so 3 thematic columns and 4 brand columns,
    // while 400dp gives 2 and 3.
    BoxWithConstraints {
        // Wider screens get more grid columns
        val useLandscape =
            maxWidth > 460.dp

        // The caller's modifier goes on the inner Column, not on the box, so it styles the content
        // but does not change the width measured above.
        Column(
            modifier = modifier.background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each section is its own lazy grid with its own remembered LazyGridState, so the two
            // grids keep separate scroll positions.
            ThematicsSection(
                list = menuAroundMe.thematics,
                onThematicClicked = onThematicClicked,
                onThematicTransportClicked = onThematicTransportClicked,
                isLandscape = useLandscape,
            )
            BrandsSection(
                list = menuAroundMe.brands,
                onBrandClicked = onBrandClicked,
                isLandscape = useLandscape,
            )
        }
    }
}

@Preview(
    showBackground = true,
    group = "Around Me",
    name = "HomeSuccess"
)
/**
 * The second preview renders the same composable on an automotive landscape device, which lets the
 * width-based column switch be checked there.
 */
@Preview(
    showBackground = true,
    device = "id:automotive_1024p_landscape",
    group = "Around Me ",
    name = "HomeSuccess 1024p"
)
@Composable
fun AroundMeHomeSuccessPreview(
    @PreviewParameter(MenuAroundMeProvider::class) uiState: MenuAroundMeUiModel,
) {
    // The theme wrapper supplies the MaterialTheme colors, shapes and typography that the sections
    // read.
    RatpTheme {
        AroundMeHomeSuccess(
            menuAroundMe = uiState,
            onThematicTransportClicked = { },
            onThematicClicked = { },
            onBrandClicked = { },
        )
    }
}

/**
 * Builds the tile from a fixed model with id "transports". The same localized string fills both
 * Labels fields, and the asset is a drawable resource. The click calls onThematicTransportClicked
 * directly, so no model is passed back to the caller.
 */
@Composable
fun ThematicTransport(onThematicTransportClicked: () -> Unit) {
    ThematicItem(
        thematic = ThematicUiModel(
            "transports",
            Labels(
                stringResource(R.string.around_me_thematic_transports),
                stringResource(R.string.around_me_thematic_transports),
            ),
            IconContent.IconId(R.drawable.design_ic_multi_transport),
        ),
        onThematicClicked = onThematicTransportClicked,
    )
}

@Composable
private fun ThematicsSection(
    list: List<ThematicUiModel>,
    onThematicClicked: (ThematicUiModel) -> Unit,
    onThematicTransportClicked: () -> Unit,
    modifier: Modifier = Modifier,
    isLandscape: Boolean = false,
    gridState: LazyGridState = rememberLazyGridState()
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(if (isLandscape) 3 else 2),
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = MaterialTheme.spacing.u2),
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.u1_5),
        horizontalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.u1),
    ) {
        // The transport tile is added before the list and has no key. It therefore always shows,
        // even when the list is empty, and it cannot clash with the keyed items.
        item { ThematicTransport(onThematicTransportClicked = onThematicTransportClicked) }
        // Lazy grids need each key to be unique, so every thematic id in the list must be distinct
        // or the grid throws at runtime.
        items(items = list, key = { it.id }) { model ->
            ThematicItem(
                thematic = model,
                onThematicClicked = { onThematicClicked(model) },
            )
        }
    }
}

@Composable
fun ThematicItem(
    thematic: ThematicUiModel,
    onThematicClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The shaped background is applied before clickable, so the ripple covers the rounded tile.
    // Padding comes after clickable, so the whole padded area responds to touch.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small)
            .clickable(onClick = onThematicClicked)
            .padding(MaterialTheme.spacing.u1_5),
        horizontalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A resource id from IconId is passed to the image loader as it is. An IconName is first
        // turned into an image request using the current context.
        AsyncImage(
            model = when (val asset = thematic.asset) {
                is IconContent.IconId -> asset.iconId
                is IconContent.IconName -> asset.name.toImageRequest(context = LocalContext.current)
            },
            contentDescription = null,
            modifier = Modifier
                .size(size = MaterialTheme.spacing.u3)
                .semantics(mergeDescendants = false) {
                    // The icon is decorative, so it has no content description and is hidden from
                    // accessibility. A screen reader then reads only the tile's text.
                    hideFromAccessibility()
                },
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(color = SmartAlertColor.brightBlue),
        )
        // Weight 1f gives the text the width left after the icon, and longer names are cut to one
        // line with an ellipsis.
        Text(
            modifier = Modifier.weight(weight = 1f),
            text = thematic.name.displayName,
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Unlike the thematics grid, this grid adds no fixed tile and shows only the model's brands, with
 * each id used as its key.
 */
@Composable
private fun BrandsSection(
    list: List<BrandUiModel>,
    onBrandClicked: (BrandUiModel) -> Unit,
    modifier: Modifier = Modifier,
    isLandscape: Boolean = false,
    gridState: LazyGridState = rememberLazyGridState(),
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(if (isLandscape) 4 else 3),
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = MaterialTheme.spacing.u2),
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.u1),
        horizontalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.u1),
    ) {
        // clickable comes before padding, so the whole cell, padding included, responds to touch
        // and reports the tapped brand.
        items(items = list, key = { it.id }) { model ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { onBrandClicked(model) })
                    .padding(all = MaterialTheme.spacing.u1_5),
                verticalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.u2),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The logo is always loaded through an image request, whereas thematic icons may
                // also come from resources.
                AsyncImage(
                    modifier = Modifier
                        .size(size = MaterialTheme.spacing.u6)
                        .semantics(mergeDescendants = false) {
                            hideFromAccessibility()
                        },
                    model = model.logo.toImageRequest(context = LocalContext.current),
                    contentDescription = null,
                    contentScale = ContentScale.Inside,
                )
                // Setting both maxLines and minLines to 2 makes every brand name take exactly two
                // lines. Short names still reserve the space, so cells in a row stay the same
                // height, and longer names end with an ellipsis.
                Text(
                    text = model.name.displayName,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/*
 * Draws a placeholder screen for the around-me home while its content loads. It shows a top grid
 * with one live thematic-transport entry followed by seven shimmering thematic tiles, and a bottom
 * grid of six shimmering brand tiles. BoxWithConstraints measures the available width to pick the
 * column counts. ShimmerThematic and ShimmerBrand build each tile from ShimmerBox placeholders
 * sized by theme spacing, and the preview shows the screen on a default device and on a 1024p
 * automotive landscape device.
 */
package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing

@Composable
fun AroundMeHomeLoading(
    onThematicTransportClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // BoxWithConstraints gives maxWidth from the incoming constraints; the caller's modifier goes
    // on the inner Column, not on this box.
    BoxWithConstraints {
        // Wider layouts show more columns in both grids
        val isWide = maxWidth > 460.dp
        Column(
            modifier = modifier
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top grid holds eight cells: at 2 columns that makes four full rows, and at 3
            // columns it makes two full rows plus a row of two.
            LazyVerticalGrid(
                columns = GridCells.Fixed(if (isWide) 3 else 2),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = MaterialTheme.spacing.u2),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)
            ) {
                // The first cell is the real thematic-transport entry, so the click callback still
                // works while the rest of the screen loads.
                item { ThematicTransport(onThematicTransportClicked) }
                items(count = 7, itemContent = { ShimmerThematic() })
            }

            // The six brand placeholders fill two rows at 3 columns; at 4 columns they fill one
            // full row and a second row of two.
            LazyVerticalGrid(
                columns = GridCells.Fixed(if (isWide) 4 else 3),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = MaterialTheme.spacing.u2),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)
            ) {
                items(count = 6, itemContent = { ShimmerBrand() })
            }
        }
    }
}

/**
 * Two previews render the same loading screen, one with default settings and one on an automotive
 * landscape device, so both width branches can be checked.
 */
@Composable
@Preview(showBackground = true, group = "Around Me", name = "HomeLoading")
@Preview(showBackground = true, device = "id:automotive_1024p_landscape", group = "Around Me ", name = "HomeLoading 1024p")
fun AroundMeHomeLoadingPreview() {
    RatpTheme {
        AroundMeHomeLoading(onThematicTransportClicked = {})
    }
}

/**
 * A brand placeholder is a circle above a short label bar, centred in its grid cell.
 */
@Composable
fun ShimmerBrand() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.spacing.u3,
                vertical = MaterialTheme.spacing.u2
            ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ShimmerBox(
            modifier = Modifier
                .size(MaterialTheme.spacing.u5)
                .clip(CircleShape)
        )
        // The 0.6 fraction is taken from the Column's width after its horizontal padding, so the
        // bar stays narrower than the tile.
        ShimmerBox(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .height(MaterialTheme.spacing.u2)
                .clip(MaterialTheme.shapes.small)
        )
    }
}

/**
 * A thematic placeholder is a rounded row on surfaceVariant with a small circle for the icon,
 * followed by a label bar.
 */
@Composable
fun ShimmerThematic() {
    // The end padding (u4) is twice the start padding (u2), which leaves extra empty space after
    // the label bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.surfaceVariant,
                shape = MaterialTheme.shapes.small
            )
            .padding(
                start = MaterialTheme.spacing.u2,
                top = MaterialTheme.spacing.u1_5,
                end = MaterialTheme.spacing.u4,
                bottom = MaterialTheme.spacing.u1_5
            ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ShimmerBox(
            modifier = Modifier
                .size(MaterialTheme.spacing.u3)
                .clip(CircleShape)
        )
        ShimmerBox(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(MaterialTheme.spacing.u2)
                .clip(MaterialTheme.shapes.small)
        )
    }
}

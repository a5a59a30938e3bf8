/*
 * Holds fixed shimmer placeholder lambdas and a preview; as top-level vals, each lambda is built
 * once and shared by every caller. The content lambda stacks a half-width bar above a row of two
 * 24 dp circles and a 16 dp high bar, all spaced by theme spacing units.
 */
package fr.galrotec.feature.transit.details.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

/**
 * Start alignment keeps the half-width bars flush left instead of centred.
 */
internal val transitDetailsLoadingContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.Start,
    ) {
        ShimmerBox(modifier = Modifier.height(26.dp).fillMaxWidth(0.5f))
        // Circles and bar are centred vertically, so the 16 dp bar sits midway beside the 24 dp
        // circles.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
        ) {
            ShimmerBox(modifier = Modifier.size(24.dp).clip(CircleShape))
            // Unlike the first circle, this one and the following bar pass explicit
            // SmartAlertColor shades instead of ShimmerBox's default colour.
            ShimmerBox(modifier = Modifier.size(24.dp).clip(CircleShape), color = SmartAlertColor.black04)
            ShimmerBox(
                modifier = Modifier.height(16.dp).clip(MaterialTheme.shapes.small).fillMaxWidth(0.5f),
                color = SmartAlertColor.black09,
            )
        }
    }
}

// Placeholder for a 132x40 pill-shaped element
internal val transitDetailsLoadingButton: @Composable () -> Unit = {
    ShimmerBox(
        modifier = Modifier.size(132.dp, 40.dp).clip(MaterialTheme.shapes.extraLarge),
        color = SmartAlertColor.black04,
    )
}

/**
 * Passes an empty lambda as the first, unnamed argument.
 */
internal val transitDetailsLoadingPreview: @Composable () -> Unit = {
    TransitDetailsLoading({ })
}

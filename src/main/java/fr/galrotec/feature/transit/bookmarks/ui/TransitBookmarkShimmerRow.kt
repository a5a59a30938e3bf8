/*
 * Draws a loading placeholder shaped like one bookmark row: a small round shimmer followed by a
 * bar that fills the rest of the width.
 */
package fr.galrotec.feature.transit.bookmarks.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.spacing

/**
 * Takes no parameters, so every placeholder row looks the same.
 */
@Composable
internal fun TransitBookmarkShimmerRow() {
    Row(
        modifier = Modifier.padding(MaterialTheme.spacing.u3),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The size comes before the clip, so a u3 square is clipped into a circle of that
        // diameter.
        ShimmerBox(
            modifier = Modifier
                .size(MaterialTheme.spacing.u3)
                .clip(CircleShape),
        )
        // Fills the width the Row has left after the circle and the u1 gap.
        ShimmerBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.spacing.u3),
        )
    }
}

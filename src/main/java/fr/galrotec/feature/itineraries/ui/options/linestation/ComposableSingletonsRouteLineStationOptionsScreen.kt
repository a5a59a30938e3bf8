/*
 * Holds stateless composable lambdas as top-level values for the route line/station options bottom
 * sheet. Being single `val`s, each lambda is one shared instance for every call site. The header
 * forwards string resources and a close callback to the design-system sheet header. The loading
 * item ignores its list index, so each placeholder row is identical: a title row, then a row of
 * icon pairs, then a divider.
 */
package fr.galrotec.feature.itineraries.ui.options.linestation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.components.modalbottomsheet.CustomBottomSheetHeader
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R

/**
 * The close callback is passed through unchanged, so the caller decides what closing does and this
 * lambda keeps no state.
 */
internal val optionsHeader: @Composable (onCloseClick: () -> Unit) -> Unit = { onCloseClick ->
    CustomBottomSheetHeader(
        R.string.route_line_station_options_title,
        R.string.route_line_station_options_subtitle,
        onCloseClick,
    )
}

// Shimmer placeholder shown for each list item while the options are loading.
internal val loadingItem: @Composable LazyItemScope.(Int) -> Unit = { _ ->
    Column(
        modifier = Modifier.padding(vertical = MaterialTheme.spacing.u3),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u3),
    ) {
        // Title placeholder: a 24dp circle followed by a 150×24dp pill.
        Row {
            // Padding comes before `size`, so the gap is added outside the 24dp box and `clip`
            // rounds only the box itself.
            ShimmerBox(
                Modifier
                    .padding(end = MaterialTheme.spacing.u1)
                    .size(24.dp)
                    .clip(CircleShape),
                SmartAlertColor.black04,
            )
            ShimmerBox(
                Modifier
                    .size(150.dp, 24.dp)
                    .clip(CircleShape),
                SmartAlertColor.black15,
            )
        }
        // Spacing of u1 applies between every box, not just between pairs.
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Three pairs produce six boxes in total.
            repeat(3) {
                ShimmerBox(
                    Modifier
                        .size(24.dp)
                        .clip(CircleShape),
                    SmartAlertColor.black15,
                )
                // The trailing u3 padding sits outside the 24dp circle, so consecutive pairs end
                // up u1 + u3 apart while the two circles in a pair are only u1 apart.
                ShimmerBox(
                    Modifier
                        .padding(end = MaterialTheme.spacing.u3)
                        .size(24.dp)
                        .clip(CircleShape),
                    SmartAlertColor.black04,
                )
            }
        }
    }
    HorizontalDivider()
}

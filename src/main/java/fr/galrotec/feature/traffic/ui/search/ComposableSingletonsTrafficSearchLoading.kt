/*
 * Holds reusable composable lambdas that draw grey skeleton shapes for the traffic search loading
 * state. The bar and row lambdas take the brush as a parameter instead of building their own, so a
 * caller can pass one animated brush and keep every placeholder in step. Their sizes come from the
 * theme spacing scale, fixed 24 dp squares and fixed width fractions. The last lambda only calls
 * TrafficSearchLoading with no arguments.
 */
package fr.galrotec.feature.traffic.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.spacing

// Skeleton placeholder bar painted with the given shimmer brush.
internal val skeletonBarBrushLambda: @Composable (Brush) -> Unit = { brush: Brush ->
    Box(
        modifier = Modifier
            .padding(MaterialTheme.spacing.u2)
            .fillMaxWidth(fraction = 0.30f)
            .height(MaterialTheme.spacing.u2)
            .clip(MaterialTheme.shapes.medium)
            .background(brush = brush),
    )
}

// Skeleton placeholder row: two square icons followed by two text lines.
internal val skeletonRowBrushLambda: @Composable (Brush) -> Unit = { brush: Brush ->
    val withMaterialTheme = Modifier.fillMaxWidth()
        .padding(
            top = MaterialTheme.spacing.u1_5,
            bottom = MaterialTheme.spacing.u1_5,
        )

    Row(
        modifier = withMaterialTheme,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The first square icon is inset u2 from the row start, the same inset the bar lambda
        // uses, so both placeholders start at one edge.
        Box(
            modifier = Modifier
                .padding(start = MaterialTheme.spacing.u2)
                .size(size = 24.dp)
                .clip(shape = MaterialTheme.shapes.medium)
                .background(brush = brush),
        )
        // The second square sits only u0_5 after the first, so the two squares read as a pair of
        // icons.
        Box(
            modifier = Modifier
                .padding(start = MaterialTheme.spacing.u0_5)
                .size(size = 24.dp)
                .clip(shape = MaterialTheme.shapes.medium)
                .background(brush = brush),
        )
        // The Column has no width modifier, so the Row gives it the width left after the two
        // squares, and the fractions below are shares of that remaining width.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title line takes 40% of the width left beside the icons.
            Box(
                modifier = Modifier
                    .padding(start = MaterialTheme.spacing.u1)
                    .fillMaxWidth(0.40f)
                    .height(MaterialTheme.spacing.u2)
                    .clip(shape = MaterialTheme.shapes.medium)
                    .background(brush = brush),
            )
            // The second line is wider at 70% and gets a u0_5 top gap to separate it from the
            // title line.
            Box(
                modifier = Modifier
                    .padding(
                        start = MaterialTheme.spacing.u1,
                        top = MaterialTheme.spacing.u0_5,
                    )
                    .fillMaxWidth(0.70f)
                    .height(MaterialTheme.spacing.u2)
                    .clip(shape = MaterialTheme.shapes.medium)
                    .background(brush = brush),
            )
        }
    }
}

/**
 * As a top-level val, one lambda instance is shared by every caller that needs the loading content
 * as a slot.
 */
internal val trafficSearchLoadingLambda: @Composable () -> Unit = {
    TrafficSearchLoading()
}

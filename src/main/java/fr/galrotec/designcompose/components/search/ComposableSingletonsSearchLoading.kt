/*
 * Placeholder shapes for a search loading state, each painted with a caller-supplied Brush, plus a
 * preview entry that renders SearchLoading. Every shape in a lambda is clipped to the theme's
 * medium shape before being filled with that same brush, so one animated or gradient brush paints
 * all pieces alike.
 */
package fr.galrotec.designcompose.components.search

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

/**
 * Draws one bar whose height is spacing.u2 and whose width is 30% of the space left once
 * spacing.u2 of padding is taken from every side.
 */
val brushPlaceholderLambda: @Composable (Brush) -> Unit = { brush: Brush ->
    Box(
        modifier =
            Modifier
                .padding(MaterialTheme.spacing.u2)
                .fillMaxWidth(.3f)
                .height(MaterialTheme.spacing.u2)
                .clip(MaterialTheme.shapes.medium)
                .background(brush),
    )
}

/**
 * Draws one list-row placeholder. Two 24dp squares sit at the start, followed by a column of two
 * text-line bars. The whole row is vertically centred, with spacing.u1_5 above and below.
 */
val rowPlaceholderLambda: @Composable (Brush) -> Unit = { brush: Brush ->
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.u1_5, bottom = MaterialTheme.spacing.u1_5),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .padding(start = MaterialTheme.spacing.u2)
                    .size(24.dp)
                    .clip(MaterialTheme.shapes.medium)
                    .background(brush),
        )
        // The second square has a smaller start gap than the first, so the two read as a pair.
        Box(
            modifier =
                Modifier
                    .padding(start = MaterialTheme.spacing.u0_5)
                    .size(24.dp)
                    .clip(MaterialTheme.shapes.medium)
                    .background(brush),
        )
        // The Row measures this column against the width left after the two squares. The 0.4 and
        // 0.7 fractions below are therefore fractions of that leftover width, not of the full row.
        Column(
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier =
                    Modifier
                        .padding(start = MaterialTheme.spacing.u1)
                        .fillMaxWidth(0.4f)
                        .height(MaterialTheme.spacing.u2)
                        .clip(MaterialTheme.shapes.medium)
                        .background(brush),
            )
            // The top padding of u0_5 separates the longer second line from the first.
            Box(
                modifier =
                    Modifier
                        .padding(start = MaterialTheme.spacing.u1, top = MaterialTheme.spacing.u0_5)
                        .fillMaxWidth(0.7f)
                        .height(MaterialTheme.spacing.u2)
                        .clip(MaterialTheme.shapes.medium)
                        .background(brush),
            )
        }
    }
}

/**
 * Preview entry that renders SearchLoading with true.
 */
val searchLoadingPreviewLambda: @Composable () -> Unit = {
    SearchLoading(true)
}

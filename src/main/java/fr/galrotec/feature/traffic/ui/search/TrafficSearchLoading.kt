/*
 * Draws a placeholder skeleton for the traffic search screen while results load: one shimmering
 * header bar with a full-width divider under it, then itemCount shimmering rows, each followed by
 * a list divider. The shimmer brushes come from skeletonBarBrushLambda and skeletonRowBrushLambda.
 * The composables hold no state.
 */
package fr.galrotec.feature.traffic.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.components.AnimatedShimmer
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.theme.RatpTheme

/**
 * Number of placeholder rows. Changing it also changes which divider loses its start padding.
 */
private const val itemCount = 5

@Composable
fun TrafficSearchLoading() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TrafficSearchLoadingHeader()
        repeat(itemCount) { index ->
            TrafficSearchLoadingItem()
            // Only the last divider (index 4 when itemCount is 5) gets noStartPadding = true, and
            // the other four are drawn with it false.
            ListHorizontalDivider(noStartPadding = index == itemCount - 1)
        }
    }
}

@Preview(name = "TrafficSearchLoading", group = "Traffic", showBackground = true)
@Composable
fun TrafficSearchLoadingPreview() {
    RatpTheme {
        TrafficSearchLoading()
    }
}

@Composable
private fun TrafficSearchLoadingHeader() {
    // Unlike the rows, the header box paints the theme background behind its shimmer.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedShimmer(
            contentLoading = skeletonBarBrushLambda
        )
    }
    HorizontalDivider()
}

@Composable
private fun TrafficSearchLoadingItem() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedShimmer(
            contentLoading = skeletonRowBrushLambda
        )
    }
}

/*
 * Holds fixed composable lambdas for the around-me results screen: shimmer placeholders, a loading
 * POI card and the thematic transport title. Each lambda is a property of a Kotlin object, so it
 * is created once, forwards to a private composable, and callers get the same instance on every
 * recomposition.
 */
package fr.galrotec.feature.aroundme.ui.results

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R

@Composable
private fun shimmerBoxPreview() {
    // Bar half the available width and spacing.u2 tall, clipped to the theme's small shape.
    ShimmerBox(modifier = Modifier.fillMaxWidth(fraction = 0.5f).height(height = MaterialTheme.spacing.u2).clip(MaterialTheme.shapes.small))
}
@Composable
private fun thematicTransportTitlePreview() {
    // Title is capped at two lines and ends in an ellipsis when longer.
    Text(
        text = androidx.compose.ui.res.stringResource(id = R.string.around_me_thematic_transports),
        style = MaterialTheme.typography.headlineSmall,
        color = MaterialTheme.colorScheme.primary,
        overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
        maxLines = 2,
    )
}
/**
 * Serves as the loading card's click handler, so a tap does nothing.
 */
private fun noOpClick() { /* no-op */ }
@Composable
private fun itemShimmer(scope: LazyItemScope, i: Int) {
    // Sized like a content photo; scope and index are ignored, so every item looks alike.
    ShimmerBox(modifier = Modifier.size(width = CONTENT_PHOTO_WIDTH, height = CONTENT_PHOTO_HEIGHT).clip(MaterialTheme.shapes.small))
}
@Composable
private fun poiCardLoadingPreview() {
    AroundMeResultsPoiCardLoading(::noOpClick)
}

internal object ComposableSingletons {

    val shimmerBoxLambda: @Composable () -> Unit = { shimmerBoxPreview() }

    /**
     * Takes the lazy list's item index and passes its own LazyItemScope as scope.
     */
    val lazyItemShimmerLambda: @Composable LazyItemScope.(Int) -> Unit = { index -> itemShimmer(scope = this, i = index) }

    val poiCardLoadingLambda: @Composable () -> Unit = { poiCardLoadingPreview() }

    val thematicTransportTitleLambda: @Composable () -> Unit = { thematicTransportTitlePreview() }
}

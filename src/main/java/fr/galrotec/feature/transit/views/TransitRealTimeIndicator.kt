/*
 * Shows a small, continuously animated wave icon that marks departures as real-time, along with a
 * preview of it. The animated vector is loaded from resources and handed to a painter that starts
 * in the animating state. The image is decorative, so it has no content description and is hidden
 * from accessibility services.
 */
package fr.galrotec.feature.transit.views

import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.utils.rememberInfiniteAnimatedVectorPainter
import fr.galrotec.feature.transit.R

@Composable
fun TransitRealTimeIndicator(modifier: Modifier = Modifier) {
    val image = AnimatedImageVector.animatedVectorResource(R.drawable.ic_real_time_wave_animated)
    val painter = rememberInfiniteAnimatedVectorPainter(animatedImageVector = image, initialAnimatingValue = true)
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .padding(bottom = 2.dp)
            .size(12.dp)
            .semantics { hideFromAccessibility() },
    )
}

@Preview(name = "Transit", group = "Real time indicator", showBackground = true)
@Composable
fun TransitRealTimeIndicatorPreview() {
    RatpTheme {
        TransitRealTimeIndicator()
    }
}

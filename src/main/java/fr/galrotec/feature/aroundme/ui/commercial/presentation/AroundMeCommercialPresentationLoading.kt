/*
 * Draws a skeleton placeholder for the commercial presentation while its content loads. It stacks
 * four shimmer bars in a column, each clipped to the theme's extraLarge shape and tinted with
 * either the black15 or the black09 color. From top to bottom they are a half-width bar, two
 * full-width bars and a narrow, taller bar centered horizontally.
 */
package fr.galrotec.feature.aroundme.ui.commercial.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

/**
 * Loading state of the AroundMeCommercialPresentation
 *
 * @param modifier the modifier to apply to this layout
 */
@Composable
fun AroundMeCommercialPresentationLoading(modifier: Modifier = Modifier) {
    // fillMaxWidth is added to the caller's modifier, so the bar widths below, such as 0.50f, are
    // fractions of the full available width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ShimmerBox(
            modifier = Modifier
                .height(MaterialTheme.spacing.u2)
                .clip(MaterialTheme.shapes.extraLarge)
                .fillMaxWidth(0.50f),
            color = SmartAlertColor.black15,
        )

        // Top padding comes before height and clip, so the gap stays outside the clipped,
        // shimmering area: the bar shows u2 tall and takes u2 plus the padding in layout.
        ShimmerBox(
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.u2)
                .height(MaterialTheme.spacing.u2)
                .clip(MaterialTheme.shapes.extraLarge)
                .fillMaxWidth(),
            color = SmartAlertColor.black09,
        )

        ShimmerBox(
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.u1)
                .height(MaterialTheme.spacing.u2)
                .clip(MaterialTheme.shapes.extraLarge)
                .fillMaxWidth(),
            color = SmartAlertColor.black09,
        )

        // align overrides the column's Alignment.Start for this child only. With a 0.20f width,
        // this bar is the only one that is centered.
        ShimmerBox(
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.u2)
                .height(MaterialTheme.spacing.u3)
                .clip(MaterialTheme.shapes.extraLarge)
                .fillMaxWidth(0.20f)
                .align(Alignment.CenterHorizontally),
            color = SmartAlertColor.black15,
        )
    }
}

@Preview(
    name = "Commercial Presentation Loading",
    group = "Around Me",
    showBackground = true
)
@Composable
fun AroundMeCommercialPresentationLoadingPreview() {
    // RatpTheme supplies the spacing and shapes that the bars read through MaterialTheme, so the
    // preview renders them with the app's values.
    RatpTheme {
        AroundMeCommercialPresentationLoading()
    }
}

/*
 * Composable lambdas are created once as properties of a single object, so the same instances are
 * reused on every call instead of being rebuilt. One lambda draws a column of two rounded bars,
 * sized by theme tokens and filled with a caller-supplied brush. Another shows the contract info
 * shimmer, and a third wraps that shimmer lambda in a Material Surface by passing it as the
 * surface content.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.designcompose.theme.spacing

/**
 * Shared composable lambdas of the contract component: the two placeholder bars
 * drawn with a brush, and a surface wrapping the contract info shimmer.
 */
internal object ComposableSingletonsTicketsNlpContractComponent {
    /**
     * The brush is the only input, so the caller decides how both bars are filled. The column
     * width is fixed by the u12 sizing token, and its children align to the end edge.
     */
    val lambdaBrushPlaceholders: @Composable (Brush) -> Unit = { brush: Brush ->
        Column(
            modifier = Modifier
                .padding(MaterialTheme.spacing.u0_5)
                .width(MaterialTheme.sizing.u12),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_75),
            horizontalAlignment = Alignment.End
        ) {
            // The first bar fills 90% of the column width, so end alignment leaves the remaining
            // 10% as an indent on the start side.
            Box(
                Modifier
                    .fillMaxWidth(0.9f)
                    .height(MaterialTheme.spacing.u1_5)
                    .clip(MaterialTheme.shapes.small)
                    .background(brush)
            )
            // The second bar is half the column width with the same height and shape, which makes
            // a shorter trailing line below the first.
            Box(
                Modifier
                    .fillMaxWidth(0.5f)
                    .height(MaterialTheme.spacing.u1_5)
                    .clip(MaterialTheme.shapes.small)
                    .background(brush)
            )
        }
    }

    val lambdaContractComponent: @Composable () -> Unit = {
        TicketsNlpContractInfoShimmer()
    }

    /**
     * This reads the shared shimmer lambda each time it runs, so the surface and any direct use
     * show the same content instance.
     */
    val lambdaSurface: @Composable () -> Unit = {
        Surface(content = lambdaContractComponent)
    }
}

/*
 * Holds shared composable lambdas that draw shimmering placeholder bars while a card's content is
 * loading, plus a preview that shows the loading card. The two layout lambdas differ in
 * arrangement: one stacks two thin bars vertically, and the other places two taller bars side by
 * side. Each lambda is a val of a singleton object, so it is built once and the same instance is
 * reused at every call site.
 */
package fr.galrotec.feature.aroundme.ui.commercial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

internal object ComposableSingletonsAroundMeCommercialCardLoading {

    /**
     * Vertical placeholder. The column fills the available width, and spacedBy puts a u1 gap
     * between the two bars, so each bar's width fraction applies to that full width.
     */
    @JvmField @Suppress("ComposableLambda", "UNUSED")
    val loadingColumnContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            horizontalAlignment = Alignment.Start,
        ) {
            // First bar: half the width and u2 tall, in the darker black15 tint, so it stands out
            // from the lighter bar below it.
            ShimmerBox(
                modifier = Modifier
                    .height(MaterialTheme.spacing.u2)
                    .clip(MaterialTheme.shapes.extraLarge)
                    .fillMaxWidth(fraction = 0.5f),
                color = SmartAlertColor.black15,
            )
            // Second bar: shorter (u1_5) but wider (70%), in the lighter black09 tint. The
            // narrower bar above and the wider bar below form a stepped silhouette.
            ShimmerBox(
                modifier = Modifier
                    .height(MaterialTheme.spacing.u1_5)
                    .clip(MaterialTheme.shapes.extraLarge)
                    .fillMaxWidth(fraction = 0.7f),
                color = SmartAlertColor.black09,
            )
        }
    }

    /**
     * Horizontal placeholder. SpaceBetween pushes the two u5-tall bars to opposite edges of the
     * full-width row, and Alignment.Top lines up their top edges.
     */
    @JvmField @Suppress("ComposableLambda", "UNUSED")
    val loadingRowContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Left bar. It is measured with a 0.4 width fraction, and its rounded ends come from
            // the extraLarge shape.
            ShimmerBox(
                modifier = Modifier
                    .height(MaterialTheme.spacing.u5)
                    .clip(MaterialTheme.shapes.extraLarge)
                    .fillMaxWidth(fraction = 0.4f),
                color = SmartAlertColor.black09,
            )
            // Right bar. It uses the same height and tint as the left bar but a smaller 0.3 width
            // fraction.
            ShimmerBox(
                modifier = Modifier
                    .height(MaterialTheme.spacing.u5)
                    .clip(MaterialTheme.shapes.extraLarge)
                    .fillMaxWidth(fraction = 0.3f),
                color = SmartAlertColor.black09,
            )
        }
    }

    /**
     * Renders AroundMeCommercialCardLoading with a close handler that does nothing, so a preview
     * never triggers real navigation or state changes.
     */
    @Suppress("UNUSED")
    val cardLoadingPreview: @Composable () -> Unit = {
        AroundMeCommercialCardLoading(onCloseClicked = ::noOpClick)
    }

    /**
     * Target of the ::noOpClick reference above. It takes no arguments and returns Unit, so it
     * fits the onCloseClicked callback.
     */
    private fun noOpClick() {
        // No-op
    }
}

/*
 * Provides one composable lambda for lazy-list items that stacks a divider, a background-colored
 * full-width gap and another divider. Because it is a val on an object, every caller passes the
 * same lambda instance.
 */
package fr.galrotec.feature.aroundme.ui.station

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing

internal object AroundMeRailStationScreenLambdas {
    val dividerSpacerLambda: @Composable LazyItemScope.() -> Unit = { DividerSpacerItem() }

    @Composable
    private fun DividerSpacerItem() {
        HorizontalDivider()
        // The gap is u1 spacing tall, and the background modifier paints it with the theme's
        // background color between the dividers.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(MaterialTheme.spacing.u1)
                .background(MaterialTheme.colorScheme.background),
        )
        HorizontalDivider()
    }
}

/*
 * Holds a single reusable lazy-list item lambda that draws a fixed-height gap filled with the
 * black02 tint, for separating items in a lazy list.
 */
package fr.galrotec.feature.aroundme.ui.commercial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

internal object ComposableSingletonsAroundMeLegacyCommercialScreen {

    /**
     * This is a receiver lambda on LazyItemScope, so it can be handed straight to an item call. It
     * has a u4 height and no width modifier, so it takes its width from the item's constraints.
     */
    @JvmField @Suppress("ComposableLambda", "UNUSED")
    val legacySpacerItemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .height(MaterialTheme.spacing.u4)
                .background(SmartAlertColor.black02),
        )
    }
}

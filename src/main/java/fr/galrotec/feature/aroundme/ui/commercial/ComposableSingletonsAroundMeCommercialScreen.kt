/*
 * Provides one shared lazy-list item lambda that draws a u4-tall spacer filled with the black02
 * tint. It can separate blocks of content inside a lazy list.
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

@Suppress("ComposableNaming")
internal object ComposableSingletonsAroundMeCommercialScreen {

    /**
     * LazyItemScope is the receiver, so this lambda can be passed directly as an item's content.
     * As a field, it is one instance shared by every item that uses it.
     */
    @JvmField @Suppress("ComposableLambda", "UNUSED")
    val spacerItemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .height(MaterialTheme.spacing.u4)
                .background(SmartAlertColor.black02),
        )
    }
}

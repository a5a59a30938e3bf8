/*
 * Provides one content lambda for Coil's subcompose image scope.
 */
package fr.galrotec.designcompose.components

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

internal object ComposableSingletonsReplacementLineIconKt {
    // Shows the image only once it has loaded successfully
    @JvmField
    val successImageContent: @Composable SubcomposeAsyncImageScope.() -> Unit = {
        val painter = painter
        if (painter.state is AsyncImagePainter.State.Success) {
            // Loading, Empty and Error states fall through and draw nothing, which leaves the slot
            // blank.
            SubcomposeAsyncImageContent()
        }
    }
}

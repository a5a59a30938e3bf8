/*
 * Shows an image loaded from an asset path as a decorative icon whose height is
 * MaterialTheme.spacing.u2. Coil loads it asynchronously, and the image appears only once loading
 * succeeds. While it loads or if it fails, the slot stays empty.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.toImageRequest

@Composable
internal fun ReplacementLineIcon(
    assetPath: String,
    modifier: Modifier = Modifier,
) {
    // The subcompose variant is used so the content slot can read painter.state and pick what to
    // draw for each state.
    SubcomposeAsyncImage(
        model = assetPath.toImageRequest(LocalContext.current),
        contentDescription = null,
        modifier = modifier
            .height(MaterialTheme.spacing.u2)
            .semantics { invisibleToUser() },
    ) {
        val contentState = painter.state

        // Empty, loading and error states all take the else branch and compose nothing.
        when (contentState) {
            is AsyncImagePainter.State.Success -> {
                // Successfully loaded the image
                SubcomposeAsyncImageContent()
            }

            else -> {
                // While loading or on error, show nothing
            }
        }
    }
}

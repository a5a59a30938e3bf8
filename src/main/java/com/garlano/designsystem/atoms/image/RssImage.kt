/*
 * Renders an ImageUiModel with Compose by branching on its type. A Remote model is loaded by URL
 * through Coil, and a Resource model is drawn from a local painter resource. Both paths receive
 * the caller's modifier, scale, alignment and colour filter, so a screen can switch an image
 * between remote and local without changing its layout.
 */
package com.garlano.designsystem.atoms.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.garlano.designsystemmodels.atoms.image.ImageUiModel

@Composable
fun RssImage(
    uiModel: ImageUiModel,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    filter: ColorFilter? = null
) {
    // The when has branches only for Remote and Resource, and each forwards the model's
    // contentDescription for accessibility.
    when (uiModel) {
        is ImageUiModel.Remote -> ImageRemote(
            remote = uiModel,
            scale = scale,
            alignment = alignment,
            filter = filter,
            modifier = modifier,
        )

        is ImageUiModel.Resource -> {
            val painter = painterResource(uiModel.imageRes)

            Image(
                painter = painter,
                contentDescription = uiModel.contentDescription,
                modifier = modifier,
                alignment = alignment,
                contentScale = scale,
                colorFilter = filter
            )
        }
    }
}

@Composable
private fun ImageRemote(
    remote: ImageUiModel.Remote,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    filter: ColorFilter? = null,
) {
    // The URL is used as the data, the memory cache key and the disk cache key, so repeated loads
    // of one URL share one cache entry in each layer. crossfade(true) fades the image in once it
    // arrives.
    val painter = ImageRequest.Builder(LocalContext.current)
        .data(remote.url)
        .memoryCacheKey(remote.url)
        .diskCacheKey(remote.url)
        .crossfade(true)
        .build()

    // If loading fails, the error painter draws the model's fallbackImageRes in place of the
    // remote image.
    AsyncImage(
        model = painter,
        contentDescription = remote.contentDescription,
        alignment = alignment,
        contentScale = scale,
        colorFilter = filter,
        modifier = modifier,
        error = painterResource(remote.fallbackImageRes)
    )
}

/*
 * Supplies placeholder content for Coil image slots, plus a preview of PhotoItem. The loading,
 * error and alternate loading bodies all draw the same black04 box with the small theme shape, so
 * a loading photo and a failed one look alike.
 */
package fr.galrotec.feature.aroundme.ui.commercial.photos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import fr.galrotec.designcompose.theme.SmartAlertColor

@Composable
private fun loadingPlaceholderContent(
    scope: SubcomposeAsyncImageScope,
    loading: AsyncImagePainter.State.Loading,
) {
    // The Box has only a background and no size modifier, so its size comes from the constraints
    // the image slot passes down.
    Box(
        Modifier.background(color = SmartAlertColor.black04, shape = MaterialTheme.shapes.small)
    )
}

@Composable
private fun errorPlaceholderContent(
    scope: SubcomposeAsyncImageScope,
    error: AsyncImagePainter.State.Error,
) {
    Box(
        Modifier.background(color = SmartAlertColor.black04, shape = MaterialTheme.shapes.small)
    )
}

@Composable
private fun loadingPlaceholderAltContent(
    scope: SubcomposeAsyncImageScope,
    loading: AsyncImagePainter.State.Loading,
) {
    Box(
        Modifier.background(color = SmartAlertColor.black04, shape = MaterialTheme.shapes.small)
    )
}

@Composable
private fun photoItemPreviewContent() {
    // The preview gives PhotoItem a remote image address and a click handler that does nothing, so
    // it shows more than the placeholder only if the image loads.
    PhotoItem(
        "https://offloadmedia.feverup.com/parissecret.com/wp-content/uploads/2022/11/16125439/COUV-ARTICLES-1920x1080-24-1024x576.jpg",
        onPhotoClicked = {})
}

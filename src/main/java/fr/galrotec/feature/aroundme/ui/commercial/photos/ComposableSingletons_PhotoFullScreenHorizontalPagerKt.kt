/*
 * Supplies the content for a Coil SubcomposeAsyncImage slot while a photo cannot be drawn yet: a
 * centred message when loading fails, and a centred spinner while it loads. Each function takes
 * the image scope and the painter state a slot supplies, and both tint with onPrimaryContainer.
 */
package fr.galrotec.feature.aroundme.ui.commercial.photos

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R

@Composable
private fun unavailableContent(
    scope: SubcomposeAsyncImageScope,
    error: AsyncImagePainter.State.Error,
) {
    // Full width plus u2 side padding keeps the centred message inside margins when it wraps onto
    // more lines.
    Text(
        text = stringResource(R.string.around_me_photo_unavailable),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.u2),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onPrimaryContainer,
    )
}

@Composable
private fun loadingSpinnerContent(
    scope: SubcomposeAsyncImageScope,
    loading: AsyncImagePainter.State.Loading,
) {
    // The Box fills the whole slot so the child's align(Center) places the spinner in the middle
    // of the image area; that child alignment overrides the TopStart default given here.
    Box(
        Modifier.fillMaxSize(),
        Alignment.TopStart,
    ) {
        CircularProgressIndicator(
            Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }
}

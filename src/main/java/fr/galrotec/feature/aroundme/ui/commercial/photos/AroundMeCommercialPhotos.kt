/*
 * Renders the photo strip of a commercial card: one photo is drawn at full width, and any other
 * count scrolls horizontally. Taps report the photo's index to onNavigateToPhotoFullScreen, and
 * the single-photo case always reports 0. In the row, each item's click handler is a
 * PhotoClickAction that is remembered per index.
 */
package fr.galrotec.feature.aroundme.ui.commercial.photos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeCommercialPhotoProvider

@Composable
fun AroundMeCommercialPhotos(
    photoSection: AroundMeCommercialCardUiModel.PhotoSection,
    onNavigateToPhotoFullScreen: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only exactly one photo takes this branch; an empty list falls to the LazyRow, which then
    // shows no items.
    if (photoSection.photos.size == 1) {
        val photo = photoSection.photos.first()

        SinglePhoto(
            photo,
            { onNavigateToPhotoFullScreen(0) },
            modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u1_5),
        )
    } else {
        // Padding goes in contentPadding here rather than on the modifier, so the first and last
        // photos are inset while scrolled items can still pass under the edges.
        LazyRow(
            modifier = modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u1_5),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        ) { photos(photoSection, onNavigateToPhotoFullScreen) }
    }
}

private fun LazyListScope.photos(
    photoSection: AroundMeCommercialCardUiModel.PhotoSection,
    onNavigateToPhotoFullScreen: (Int) -> Unit,
) {
    val photos = photoSection.photos

    // Items are keyed by position, so duplicate URLs never clash, but a key follows the slot
    // rather than the photo when the list changes.
    itemsIndexed(
        items = photos,
        key = { index, _ -> index },
    ) { index, photoUrl ->
        val onClick = remember(onNavigateToPhotoFullScreen, index) { PhotoClickAction(onNavigateToPhotoFullScreen, index) }

        // The remembered handler above stays the same object across recompositions until the
        // callback or index changes; for index 2 it calls onNavigateToPhotoFullScreen(2).
        PhotoItem(
            photoUrl,
            onClick,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun AroundMeCommercialPhotosPreview(
    @PreviewParameter(AroundMeCommercialPhotoProvider::class) photos: AroundMeCommercialCardUiModel.PhotoSection,
) {
    RatpTheme {
        AroundMeCommercialPhotos(
            photos,
            onNavigateToPhotoFullScreen = {},
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

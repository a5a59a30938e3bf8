/*
 * Shows photos loaded by Coil from a path, cropped and clipped to the theme's small shape. In both
 * composables, a remembered pressed flag is set when a press starts and cleared when it ends;
 * while it is set, the image gets a border and a darkening tint, and a completed tap calls the
 * click callback. PhotoItem fixes both width and height, and shows a small spinner while loading
 * and an icon on a primary-coloured fill if loading fails. SinglePhoto fixes only the height, so
 * its width comes from the caller's modifier, and it shows a larger spinner with no error slot.
 */
package fr.galrotec.feature.aroundme.ui.commercial.photos

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WrongLocation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.aroundme.R

// Photo dimensions constants
private val photoWidth = 128.dp
/**
 * The height is shared by both composables, while the width applies only to PhotoItem, which gives
 * a 128 by 160 dp portrait frame.
 */
private val photoHeight = 160.dp

@Composable
fun PhotoItem(
    path: String,
    onPhotoClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One flag drives both the border and the colour filter, so the two press cues always appear
    // and disappear together.
    val pressed = remember { mutableStateOf(false) }
    SubcomposeAsyncImage(
        model =
            ImageRequest.Builder(LocalContext.current)
                .data(path)
                .build(),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier =
            modifier
                .size(photoWidth, photoHeight)
                .clip(MaterialTheme.shapes.small)
                .then(
                    if (pressed.value) {
                        // The border comes after the clip and uses the same shape, so it follows
                        // the rounded corners instead of drawing a square outline.
                        Modifier.border(
                            2.dp,
                            MaterialTheme.colorScheme.onSecondary,
                            MaterialTheme.shapes.small
                        )
                    } else {
                        // When not pressed, the empty Modifier leaves the chain unchanged, so no
                        // border is drawn.
                        Modifier
                    }
                )
                .pointerInput(Unit) {
                    // The press handler suspends in tryAwaitRelease until the finger lifts or the
                    // gesture is cancelled, so the pressed flag is reset in both cases. onTap
                    // fires only for a release that was not cancelled.
                    detectTapGestures(
                        onPress = {
                            pressed.value = true
                            tryAwaitRelease()
                            pressed.value = false
                        },
                        onTap = { onPhotoClicked() },
                    )
                },
        loading = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxSize()
            ) {
                // The 16 dp spinner is centred in the full 128 by 160 frame by the Column's
                // alignment and arrangement.
                CircularProgressIndicator(modifier = Modifier.size(16.dp), color = MaterialTheme.colorScheme.onPrimary)
            }
        },
        error = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary)
            ) {
                // The error icon carries the only content description here, because the image
                // itself passes null.
                Icon(
                    Icons.Filled.WrongLocation,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onPrimary,
                    contentDescription =
                        stringResource(R.string.content_description_error_no_picture),
                )
            }
        },
        colorFilter = if (pressed.value) ColorFilter.tint(
            MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.3f),
            BlendMode.Darken
        ) else null
    )
}

/**
 * The preview is wrapped in the app theme so that MaterialTheme colours and shapes resolve as they
 * do at runtime.
 */
@Preview(showBackground = true)
@Composable
fun PhotoItemPreview() {
    RatpTheme {
        PhotoItem("avatar.jpg", {})
    }
}

@Composable
fun SinglePhoto(
    path: String,
    onPhotoClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This uses the same press logic as PhotoItem: the flag is set on press and cleared after
    // release or cancel, and it toggles the border and tint.
    val pressed = remember { mutableStateOf(false) }
    // Only the height is fixed here, so the caller's modifier must supply the width.
    SubcomposeAsyncImage(
        model =
            ImageRequest.Builder(LocalContext.current)
                .data(path)
                .build(),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier =
            modifier
                .height(photoHeight)
                .clip(MaterialTheme.shapes.small)
                .then(
                    if (pressed.value) {
                        Modifier.border(
                            2.dp,
                            MaterialTheme.colorScheme.onSecondary,
                            MaterialTheme.shapes.small
                        )
                    } else {
                        Modifier
                    }
                )
                .pointerInput(Unit) {
                    detectTapGestures(
                        onPress = {
                            pressed.value = true
                            tryAwaitRelease()
                            pressed.value = false
                        },
                        onTap = { onPhotoClicked() },
                    )
                },
        loading = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxHeight()
            ) {
                // The loading column fills only the height, and the 24 dp spinner uses the
                // indicator's default colour instead of onPrimary.
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            }
        },
        colorFilter = if (pressed.value) ColorFilter.tint(
            MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.3f),
            BlendMode.Darken
        ) else null
    )
}

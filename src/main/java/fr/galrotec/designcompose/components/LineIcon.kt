/*
 * Draws a transit line badge with optional small overlay icons in a ConstraintLayout. LineIcon
 * first loads an image request built from assetPath; if that fails it tries one built from
 * iconUrl, and if that also fails, or the model is null, it shows a bitmap drawn locally by
 * getDefaultLineIcon. Both request building and the local bitmap rotate by 270 degrees when the
 * line is shown as a replacement line, so every source ends up with the same orientation. The
 * whole badge is exposed to accessibility as one node with the model's description.
 */
package fr.galrotec.designcompose.components

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.toImageRequest
import fr.galrotec.library.design.DefaultTransportIconDrawable
import fr.galrotec.library.design.extension.rotate

@Composable
@Suppress("KotlinConstantConditions")
public fun LineIcon(
    lineIconUiModel: LineIconUiModel,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    airConditioned: Boolean = false,
    replacementEnabled: Boolean = false,
): Unit = ConstraintLayout(
    modifier = modifier.clearAndSetSemantics {
        // Clearing child semantics and setting one description makes the badge read as a single
        // element instead of several images.
        contentDescription = lineIconUiModel.contentDescription
    },
    content = {
        val showReplacementLine = lineIconUiModel.displayAsReplacementLine && replacementEnabled

        val (rectangle, leftCircle, topCircle) = createRefs()

        val rectanglePainter = rememberAsyncImagePainter(
            model = lineIconUiModel.getDefaultLineIcon(showReplacementLine)
        )

        val replacementOffset = -MaterialTheme.spacing.u0_5

        val rectangleModifier = (if (!lineIconUiModel.displayAsReplacementLine) {
            // Regular lines get a fixed width with height capped at u3.
            Modifier.width(MaterialTheme.spacing.u3).heightIn(
                max = MaterialTheme.spacing.u3
            )
        } else if (replacementEnabled) {
            // When the replacement style is on, only the width is fixed and the height follows the
            // rotated image.
            Modifier.width(MaterialTheme.spacing.u3)
        } else {
            // A replacement line with the style turned off gets a fixed height and a free width.
            Modifier.height(MaterialTheme.spacing.u2)
        }).constrainAs(rectangle) {
            // Linking all four sides centres the rectangle in the parent, and the overlays are
            // placed relative to it.
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }.semantics {
            // Kept hidden on top of the parent's cleared semantics, so only the parent's
            // description is announced.
            invisibleToUser()
        }

        AsyncImage(
            model = lineIconUiModel.assetPath.toLineIconRequest(showReplacementLine),
            contentDescription = null,
            modifier = rectangleModifier,
            error = rememberAsyncImagePainter(
                model = lineIconUiModel.iconUrl.toLineIconRequest(showReplacementLine),
                error = rectanglePainter
            ),
            fallback = rectanglePainter,
            contentScale = ContentScale.Inside,
        )

        iconRes?.let {
            val leftCircleModifier = Modifier
                .size(MaterialTheme.spacing.u1_5)
                .constrainAs(leftCircle) {
                    // The negative margin of spacing.u0_5 pushes this overlay past the rectangle's
                    // bottom-end corner, so it overlaps the edge.
                    end.linkTo(rectangle.end, replacementOffset)
                    bottom.linkTo(rectangle.bottom, replacementOffset)
                }.semantics {
                    invisibleToUser()
                }

            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = leftCircleModifier,
            )
        }

        if (airConditioned) {
            val topCircleModifier = Modifier
                .size(MaterialTheme.spacing.u1_5)
                .constrainAs(topCircle) {
                    // Mirrors the left circle at the top-end corner, using the same negative
                    // margin.
                    end.linkTo(rectangle.end, replacementOffset)
                    top.linkTo(rectangle.top, replacementOffset)
                }.semantics {
                    invisibleToUser()
                }

            Image(
                painter = painterResource(R.drawable.ic_air_conditioned),
                contentDescription = null,
                modifier = topCircleModifier,
            )
        }
    }
)

@Composable
@Preview
private fun LineIconPreview(
    @PreviewParameter(LineIconUiModelProvider::class) lineIconUiModel: LineIconUiModel,
) = RatpTheme {
    // Uses default arguments, so the preview shows no overlays and replacement drawing stays off.
    LineIcon(lineIconUiModel = lineIconUiModel)
}

@Composable
private fun LineIconUiModel.getDefaultLineIcon(iconEnabled: Boolean): Bitmap {
    // Uses the same angle rule as toLineIconRequest, so the fallback bitmap is turned the same way
    // as the loaded images.
    val degrees = if (iconEnabled) {
        270f
    } else {
        0f
    }
    // The fallback is drawn from the line code and colours, then converted to a bitmap before
    // rotating.
    return DefaultTransportIconDrawable(
        lineCode,
        backgroundColor,
        fontColor,
    ).toBitmap().rotate(degrees)
}

@Composable
private fun String.toLineIconRequest(iconEnabled: Boolean): ImageRequest {
    val degrees = if (iconEnabled) {
        270f
    } else {
        0f
    }
    val size = LocalDensity.current.run {
        // The request size is fixed at 80dp in pixels, for example 160 px at density 2.0, so
        // loading does not depend on the measured layout size.
        80.dp.toPx().toInt()
    }
    // The context, pixel size and angle are passed to the shared toImageRequest helper, which
    // builds the request for this path or URL.
    return toImageRequest(
        LocalContext.current,
        size,
        degrees,
    )
}

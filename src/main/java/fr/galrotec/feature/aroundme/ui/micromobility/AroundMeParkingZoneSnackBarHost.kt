/*
 * Shows a parking zone message as a card at the top of the screen. The host reads the visuals of
 * the snackbar it is showing and draws the card only when they are ParkingZoneSnackBarData. The
 * card's close icon calls dismiss on the same SnackbarHostState that shows the snackbar. Inside
 * the card, ConstraintLayout places an illustration, a title, a description and a close icon. The
 * preview builds its data by mapping a speed reduction zone model.
 */
package fr.galrotec.feature.aroundme.ui.micromobility

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import fr.galrotec.designcompose.components.dismiss
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.ParkingZoneSnackBarData
import fr.galrotec.feature.aroundme.mappers.toParkingZoneSnackBarData
import fr.galrotec.library.design.model.MicromobilityZoneDetailUiModel

@Composable
fun AroundMeParkingZoneSnackBarHost(snackbarState: SnackbarHostState) {
    // The content lambda runs for the snackbar the state is currently showing, so callers must
    // pass ParkingZoneSnackBarData as the visuals to showSnackbar for anything to be drawn.
    SnackbarHost(hostState = snackbarState) { snackData ->
        val data = snackData.visuals as? ParkingZoneSnackBarData

        // For any other visuals type the safe cast gives null, and that snackbar draws nothing
        // while it is shown.
        data?.let {
            // The close action goes to dismiss on the host's own state, so the card never needs a
            // separate reference to it.
            AroundMeParkingZoneSnackBar(data = it) { snackbarState.dismiss() }
        }
    }
}

@Preview(group = "Around Me", name = "Parking Zone SnackBar")
@Composable
fun AroundMeParkingZoneSnackBarPreview() =
    RatpTheme {
        SnackBarPreviewContent()
    }

@Composable
private fun AroundMeParkingZoneSnackBar(
    data: ParkingZoneSnackBarData,
    onClose: () -> Unit
) {
    // Filling all the space given to the host and padding for the status bar puts the card at the
    // top, just below the status bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The first padding comes before background, so it acts as an outer margin around the
        // surface. The second padding is the inner spacing between the surface edge and the
        // content.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(all = MaterialTheme.spacing.u1)
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = MaterialTheme.shapes.extraSmall
                )
                .padding(
                    horizontal = MaterialTheme.spacing.u1,
                    vertical = MaterialTheme.spacing.u1_5
                )
        ) {
            val (illustration, title, description, closeButton) = createRefs()
            // The packed chain keeps title and description together as one block, centred between
            // the parent's top and bottom.
            createVerticalChain(title, description, chainStyle = ChainStyle.Packed)
            // Illustration
            Image(
                painter = painterResource(data.illustrationResId),
                contentDescription = null,
                modifier = Modifier
                    .width(60.dp)
                    .constrainAs(illustration) {
                        // The illustration spans from the title's top to the description's bottom.
                        // Its height follows the text block, and Crop trims the image to the fixed
                        // 60dp width.
                        start.linkTo(parent.start)
                        top.linkTo(title.top)
                        bottom.linkTo(description.bottom)
                        height = Dimension.fillToConstraints
                    },
                contentScale = ContentScale.Crop
            )

            // Title
            Text(
                stringResource(data.titleResId),
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.spacing.u1)
                    .constrainAs(title) {
                        start.linkTo(illustration.end)
                        // The title is bounded between the illustration and the close icon, and
                        // fillToConstraints sets its width to that space. Long titles wrap instead
                        // of running under the icon.
                        end.linkTo(closeButton.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(description.top)
                        width = Dimension.fillToConstraints
                    },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall
            )

            // Description
            Text(
                stringResource(data.descriptionResId),
                modifier = Modifier
                    .padding(
                        start = MaterialTheme.spacing.u1,
                        top = MaterialTheme.spacing.u0_75,
                        end = MaterialTheme.spacing.u1
                    )
                    .constrainAs(description) {
                        // The description uses the same horizontal bounds as the title, so both
                        // lines of text share one left edge.
                        start.linkTo(illustration.end)
                        end.linkTo(closeButton.start)
                        top.linkTo(title.bottom)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )

            // Close button
            Icon(
                painter = painterResource(R.drawable.design_ic_clear),
                contentDescription = stringResource(R.string.common_close),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable {
                        // Clipping to a circle before clickable keeps the touch ripple round.
                        // Tapping only calls onClose; the card does not hide itself.
                        onClose()
                    }
                    .constrainAs(closeButton) {
                        // The close icon is left out of the chain and pinned to the top end, so
                        // its position does not depend on how tall the text is.
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    },
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

/**
 * A speed reduction zone, mapped as live zone data is, with a no-op action.
 */
@Composable
private fun SnackBarPreviewContent() {
    // The empty lambda means tapping close in the preview does nothing.
    AroundMeParkingZoneSnackBar(MicromobilityZoneDetailUiModel.SPEED_REDUCTION.toParkingZoneSnackBarData()) {}
}

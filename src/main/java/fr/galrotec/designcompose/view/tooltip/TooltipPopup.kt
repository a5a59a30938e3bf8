package fr.galrotec.designcompose.view.tooltip

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

/**
 * A Tooltip view with an arrow pointer.
 *
 * This composable function displays a tooltip message with an optional title, leading and trailing icons.
 * It allows customization of the message, title, icons, background color, arrow alignment, rotation, and arrow size.
 * The tooltip can be made clickable using the [onToolTipClicked] parameter.
 *
 * @param messageRes The resource ID of the message to be displayed in the tooltip.
 * @param modifier A [Modifier] to be applied to the tooltip.
 * @param trailingIcon The resource ID of an optional icon to be displayed at the end (right side in LTR) of the tooltip.
 * @param leadingIcon The resource ID of an optional icon to be displayed at the beginning (left side in LTR) of the tooltip.
 * @param titleRes The resource ID of an optional title to be displayed above the message.
 * @param color The background color of the tooltip.
 * @param alignment The alignment of the arrow pointer for the tooltip.
 * @param rotation The rotation angle to apply to the arrow pointer.
 * @param arrowSize The size of the tooltip's arrow pointer.
 * @param onToolTipClicked A callback function to be invoked when the tooltip is clicked.
 */
@Composable
fun TooltipPopup(
    @StringRes messageRes: Int,
    modifier: Modifier = Modifier,
    @DrawableRes trailingIcon: Int? = null,
    @DrawableRes leadingIcon: Int? = null,
    @StringRes titleRes: Int? = null,
    color: Color = SmartAlertColor.white,
    alignment: Alignment = Alignment.TopStart,
    rotation: Float = 0f,
    arrowSize: DpSize = DpSize(arrowWidth.dp, arrowHeight.dp),
    onToolTipClicked: () -> Unit,
) {
    // The Row fills the width, so contentAlignment only affects where the arrow goes before its
    // own align.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The vertical padding reserves a band of the arrow's height above and below the bubble,
        // where a Top or Bottom arrow is drawn. Shadow, background and click come after that
        // padding, so the band itself is neither painted nor clickable.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = arrowSize.height)
                    .shadow(
                        elevation = MaterialTheme.spacing.u0_5,
                        shape = MaterialTheme.shapes.small,
                    )
                    .background(color, MaterialTheme.shapes.small)
                    .clickable(onClick = onToolTipClicked),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Nothing is drawn when this is null. The icon is decorative, with no content
            // description, and is tinted to match the text.
            leadingIcon?.let { icon ->
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(
                                start = MaterialTheme.spacing.u2,
                                top = MaterialTheme.spacing.u2,
                            ),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                )
            }
            // Weight 1 gives the text all width left over by the icons, which keeps the trailing
            // icon against the end edge.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(
                            start = MaterialTheme.spacing.u2,
                            top = MaterialTheme.spacing.u2,
                            end = MaterialTheme.spacing.u3,
                            bottom = MaterialTheme.spacing.u2,
                        ),
                verticalArrangement =
                    Arrangement.spacedBy(
                        MaterialTheme.spacing.u1,
                    ),
                horizontalAlignment = Alignment.Start,
            ) {
                // The title appears only when given, and it sits u1 above the message.
                titleRes?.let { titleRes ->
                    Text(
                        text = stringResource(titleRes),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.headlineLarge,
                    )
                }
                Text(
                    text = stringResource(messageRes),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Nothing is drawn when this is null. Its padding is smaller than the leading icon's,
            // so it sits nearer the top end corner.
            trailingIcon?.let { icon ->
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(
                                top = MaterialTheme.spacing.u1,
                                end = MaterialTheme.spacing.u1,
                            ),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                )
            }
        }

        // Drawn after the Row, so the arrow sits on top of the bubble. Padding comes before size,
        // so a Start or End arrow stays inset by u2 from the edge. The shape background comes
        // after rotate, so a rotation of 180 turns the apex to point down.
        Box(
            modifier =
                Modifier
                    .padding(horizontal = MaterialTheme.spacing.u2)
                    .size(arrowSize)
                    .clipToBounds()
                    .rotate(rotation)
                    .align(alignment)
                    .background(color, arrowShape),
        )
    }
}

/**
 * Flips the arrow so its apex points down. The previews use it with the Bottom alignments.
 */
const val ORIENTATION_ROTATE_180 = 180f

// Triangle with its apex at the top center and its base along the bottom edge.
private val arrowShape =
    GenericShape { size, _ ->
        moveTo(size.width / 2f, 0f)
        lineTo(size.width, size.height)
        lineTo(0f, size.height)
    }

/**
 * These set the default arrow size of 20 x 13 dp. They are also the space reserved above and below
 * the bubble.
 */
private const val arrowWidth = 20
private const val arrowHeight = 13

// The previews use Android framework resource ids.
@Preview(showBackground = true, name = "BottomCenter")
@Composable
fun TooltipPopupBottomCenterPreview() {
    // Bottom alignments are paired with a rotation of 180 so the arrow points away from the
    // bubble.
    TooltipPopup(
        17039380,
        trailingIcon = 17301594,
        leadingIcon = 17301659,
        titleRes = 17039380,
        color = SmartAlertColor.neonYellow,
        alignment = Alignment.BottomCenter,
        rotation = ORIENTATION_ROTATE_180,
        onToolTipClicked = {},
    )
}

@Preview(showBackground = true, name = "BottomEnd")
@Composable
fun TooltipPopupBottomEndPreview() {
    TooltipPopup(
        17039380,
        trailingIcon = 17301594,
        leadingIcon = 17301659,
        titleRes = 17039380,
        color = SmartAlertColor.neonYellow,
        alignment = Alignment.BottomEnd,
        rotation = ORIENTATION_ROTATE_180,
        onToolTipClicked = {},
    )
}

@Preview(showBackground = true, name = "BottomStart")
@Composable
fun TooltipPopupBottomStartPreview() {
    TooltipPopup(
        17039380,
        trailingIcon = 17301594,
        leadingIcon = 17301659,
        titleRes = 17039380,
        color = SmartAlertColor.neonYellow,
        alignment = Alignment.BottomStart,
        rotation = ORIENTATION_ROTATE_180,
        onToolTipClicked = {},
    )
}

@Preview(showBackground = true, name = "TopStart")
@Composable
fun TooltipPopupTopStartPreview() {
    // No alignment is passed, so the default TopStart applies.
    TooltipPopup(
        17039380,
        trailingIcon = 17301594,
        leadingIcon = 17301659,
        titleRes = 17039380,
        color = SmartAlertColor.neonYellow,
        rotation = 0f,
        onToolTipClicked = {},
    )
}

@Preview(showBackground = true, name = "TopEnd")
@Composable
fun TooltipPopupTopEndPreview() {
    TooltipPopup(
        17039380,
        trailingIcon = 17301594,
        leadingIcon = 17301659,
        titleRes = 17039380,
        color = SmartAlertColor.neonYellow,
        alignment = Alignment.TopEnd,
        rotation = 0f,
        onToolTipClicked = {},
    )
}

@Preview(showBackground = true, name = "TopCenter")
@Composable
fun TooltipPopupTopCenterPreview() {
    TooltipPopup(
        17039380,
        trailingIcon = 17301594,
        leadingIcon = 17301659,
        titleRes = 17039380,
        color = SmartAlertColor.neonYellow,
        alignment = Alignment.TopCenter,
        rotation = 0f,
        onToolTipClicked = {},
    )
}

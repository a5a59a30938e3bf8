/*
 * Renders a tappable summary of disruptions on a route: a title, one icon per impacted line, an
 * optional "+N" count and an optional trailing arrow. RouteDisruptions measures its available
 * width and picks one of two private layouts, giving both the same modifier so clipping,
 * background, click handling and padding match. Both layouts build on the same small composables
 * and differ only in whether the title shares a row with the icons or sits above them. Two preview
 * functions render each layout at widths on either side of the threshold.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.components.LineIcon
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.DisruptionLineUiModel
import fr.galrotec.feature.itineraries.model.RouteDisruptionsUiModel
import fr.galrotec.library.core.model.TextContent

// Below this available width, the title is shown above the lines instead of beside them.
private val SmallScreenWidth = 320.dp

@Composable
fun RouteDisruptions(
    uiModel: RouteDisruptionsUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showArrow: Boolean = true,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    color: Color = MaterialTheme.colorScheme.onSurface,
) = BoxWithConstraints(modifier.fillMaxWidth()) {
    // When the model supplies no background color, the theme's surface color is used.
    val backgroundColor = uiModel.backgroundColor ?: MaterialTheme.colorScheme.surface
    // Order matters: clip comes before background and clickable so the fill and the touch ripple
    // follow the rounded shape, and padding comes last so the padded margin also reacts to taps.
    val itemModifier = Modifier
        .fillMaxWidth()
        .clip(MaterialTheme.shapes.small)
        .background(backgroundColor)
        .clickable(onClick = onClick)
        .padding(MaterialTheme.spacing.u2)

    // maxWidth is measured after the caller's modifier has been applied, so outer padding counts
    // against it; a width of exactly 320.dp still gets the wide layout.
    if (maxWidth < SmallScreenWidth) {
        RouteDisruptionsSmallContent(uiModel, style, color, showArrow, itemModifier)
    } else {
        RouteDisruptionsContent(uiModel, style, color, showArrow, itemModifier)
    }
}

@Composable
private fun RouteDisruptionsSmallContent(
    model: RouteDisruptionsUiModel,
    style: TextStyle,
    color: Color,
    showArrow: Boolean,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
    horizontalAlignment = Alignment.Start,
) {
    // In the narrow layout the title gets the full width of its own line, so it wraps
    // independently of the icons below.
    RouteDisruptionsTitle(model.title, style, color)
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RouteDisruptionsLines(model.impactedLines)
        // A null extraCount shows nothing; otherwise the value is converted with toInt, so an
        // extraCount of 3 is displayed as "+3".
        model.extraCount?.let { RouteDisruptionsExtraCount(it.toInt(), color) }
        // The weighted spacer absorbs the leftover row width, pushing the arrow to the right edge
        // even when there are few icons.
        Spacer(Modifier.weight(1f))
        if (showArrow) RouteDisruptionsArrow()
    }
}

@Composable
private fun RouteDisruptionsContent(
    model: RouteDisruptionsUiModel,
    style: TextStyle,
    color: Color,
    showArrow: Boolean,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
    verticalAlignment = Alignment.CenterVertically,
) {
    // Weight 1 gives the title only the width left after the icons, count and arrow are measured,
    // so a long title wraps rather than pushing them out of the row.
    RouteDisruptionsTitle(
        content = model.title,
        style = style,
        color = color,
        modifier = Modifier.weight(1f),
    )
    // The icons are emitted straight into this Row, so they are spaced by its arrangement like the
    // other children.
    RouteDisruptionsLines(model.impactedLines)
    model.extraCount?.let { RouteDisruptionsExtraCount(it.toInt(), color) }
    if (showArrow) RouteDisruptionsArrow()
}

@Composable
private fun RouteDisruptionsTitle(
    content: TextContent,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
) = Text(
    text = content.getTextContent(),
    modifier = modifier,
    color = color,
    style = style,
)

/**
 * The count always uses bodySmall, whatever style the caller passed for the title.
 */
@Composable
private fun RouteDisruptionsExtraCount(
    count: Int,
    color: Color,
    modifier: Modifier = Modifier,
) = Text(
    modifier = modifier,
    text = "+$count",
    color = color,
    style = MaterialTheme.typography.bodySmall,
)

/**
 * Emits one LineIcon per entry into the calling Row without a container of its own; an empty list
 * emits nothing.
 */
@Composable
private fun RouteDisruptionsLines(lines: List<DisruptionLineUiModel>) = lines.forEach {
    LineIcon(it.lineIcon, iconRes = it.disruptionIcon)
}

/**
 * With a null content description, accessibility services skip the arrow.
 */
@Composable
private fun RouteDisruptionsArrow() = Icon(
    painter = painterResource(R.drawable.design_ic_arrow_right),
    contentDescription = null,
    tint = MaterialTheme.colorScheme.outline,
)

/**
 * Each annotation renders once per model from RouteDisruptionsProvider; the 300dp preview always
 * takes the narrow layout, because the padding modifier can only reduce the measured width.
 */
@Preview(widthDp = 360, showBackground = true, group = "Route", name = "Disruptions - Normal Screen")
@Preview(widthDp = 300, showBackground = true, group = "Route", name = "Disruptions - Small Screen")
@Composable
fun RouteDisruptionsPreview(
    @PreviewParameter(RouteDisruptionsProvider::class)
    uiModel: RouteDisruptionsUiModel,
) {
    RatpTheme {
        RouteDisruptions(
            uiModel = uiModel,
            modifier = Modifier.padding(
                horizontal = MaterialTheme.spacing.u2,
                vertical = MaterialTheme.spacing.u1,
            ),
            onClick = {},
        )
    }
}

/**
 * These previews repeat the same models and widths with showArrow set to false.
 */
@Preview(widthDp = 360, showBackground = true, group = "Route", name = "Disruptions - No Arrow - Normal Screen")
@Preview(widthDp = 300, showBackground = true, group = "Route", name = "Disruptions - No Arrow - Small Screen")
@Composable
fun RouteDisruptionsPreviewNoArrow(
    @PreviewParameter(RouteDisruptionsProvider::class)
    uiModel: RouteDisruptionsUiModel,
) {
    RatpTheme {
        RouteDisruptions(
            uiModel = uiModel,
            showArrow = false,
            modifier = Modifier.padding(
                horizontal = MaterialTheme.spacing.u2,
                vertical = MaterialTheme.spacing.u1,
            ),
            onClick = {},
        )
    }
}

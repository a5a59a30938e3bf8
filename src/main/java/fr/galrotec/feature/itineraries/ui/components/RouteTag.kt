/*
 * Draws a pill-shaped text label and, when an icon URL is given, a small remote image beside it
 * that is tinted with the pill's background color. Both sit in one row, centered vertically. The
 * preview renders the tag inside the app theme with only a text, so it shows the default colors
 * and the case with no icon.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.paddedTextStyle
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R

@Composable
fun RouteTag(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = colorResource(R.color.violet_event),
    backgroundColor: Color = colorResource(R.color.pink_event),
    iconUrl: String? = null,
) {
    // SpaceBetween only pushes the children apart when the caller's modifier makes the row wider
    // than its content; otherwise they stay packed together.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // RoundedCornerShape(100) is a percentage, capped at half the height, so the ends are full
        // semicircles; background comes before padding so the color fills the padded area too.
        Text(
            text = text,
            color = textColor,
            modifier = Modifier
                .background(backgroundColor, RoundedCornerShape(100))
                .padding(
                    horizontal = MaterialTheme.spacing.u1_5,
                    vertical = MaterialTheme.spacing.u0_5,
                ),
            style = MaterialTheme
                .typography
                .labelMedium
                .merge(paddedTextStyle),
        )
        // With a null URL neither the spacer nor the image is emitted, so the row holds only the
        // pill.
        if (iconUrl != null) {
            Spacer(
                modifier = Modifier.width(with(MaterialTheme.spacing) { u0_5 })
            )
            // The bookmark drawable shows while loading; the tint recolors the image with the
            // pill's background color.
            AsyncImage(
                model = iconUrl,
                contentDescription = null,
                modifier = Modifier.size(MaterialTheme.spacing.u3),
                placeholder = painterResource(R.drawable.ic_bookmark),
                colorFilter = ColorFilter.tint(backgroundColor),
            )
        }
    }
}

@Preview(
    name = "Route tag",
    group = "RI",
    showBackground = true,
)
@Composable
fun RouteTagPreview() {
    RatpTheme {
        RouteTag(
            text = "Noctilien K",
        )
    }
}

/*
 * Draws a pill-shaped text label, optionally followed by a small remote image tinted with the
 * pill's background colour. The text and background colours default to event colour resources, and
 * callers can override both. When imageUrl is null, only the pill is drawn. The preview at the top
 * shows the label with both text and an image URL set.
 */
package fr.galrotec.feature.itineraries.ui.result.components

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
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.theme.paddedTextStyle
import fr.galrotec.feature.itineraries.R

@Preview(group = "RI", name = "Route tag", showBackground = true)
@Composable
fun RouteTagPreview() {
    RatpTheme {
        RouteTagContent(
            modifier = Modifier.padding(16.dp),
            text = "Text example",
            imageUrl = "Image URL example",
        )
    }
}

/**
 * The colour defaults call colorResource, so they are resolved during composition each time a
 * caller omits them.
 */
@Composable
fun RouteTagContent(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.violet_event),
    backgroundColor: Color = colorResource(R.color.pink_event),
    imageUrl: String? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // RoundedCornerShape(100) is a percentage, which gives fully rounded ends. The background
        // is applied before the padding, so the colour fills the padded area around the text.
        Text(
            text = text,
            modifier = Modifier
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(100),
                )
                .padding(
                    horizontal = MaterialTheme.spacing.u1_5,
                    vertical = MaterialTheme.spacing.u0_5,
                ),
            color = color,
            style = MaterialTheme.typography.labelMedium.merge(paddedTextStyle),
        )

        // A null URL skips both the spacer and the image, so no gap is left after the pill.
        imageUrl?.let {
            Spacer(modifier = Modifier.width(MaterialTheme.spacing.u0_5))
            // The image is marked decorative for screen readers and drawn at spacing u3. The
            // bookmark placeholder shows until the URL loads. The tint uses backgroundColor rather
            // than the text colour.
            AsyncImage(
                modifier = Modifier.size(MaterialTheme.spacing.u3),
                model = imageUrl,
                contentDescription = null,
                placeholder = painterResource(R.drawable.ic_bookmark),
                colorFilter = ColorFilter.tint(backgroundColor),
            )
        }
    }
}

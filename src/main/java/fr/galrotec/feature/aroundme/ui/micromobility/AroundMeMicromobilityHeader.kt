/*
 * Renders the header of a micromobility bottom sheet: a title of up to two lines above a row that
 * holds a tinted local icon and a remote SVG provider logo. The public composable passes
 * HeaderContent as the leading content of BottomSheetHeader, together with the close callback and
 * the caller's modifier. The preview supplies sample data inside the app theme.
 */
package fr.galrotec.feature.aroundme.ui.micromobility

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R

@Composable
fun AroundMeMicromobilityHeader(
    title: String,
    iconRes: Int,
    providerIconUrl: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to BottomSheetHeader, not to the inner column, so any size or
    // padding it carries applies to the whole header.
    BottomSheetHeader(modifier = modifier, onCloseClick = onCloseClick, leadingContent = { HeaderContent(title, iconRes, providerIconUrl) })
}

@Composable
private fun HeaderContent(title: String, iconRes: Int, providerIconUrl: String) {
    Column(
        modifier =
            // Merges the title and icons into a single accessibility node
            Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.Start
    ) {
        // --- Titre principal ---
        Text(
            text = title,
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // The two images have different heights (16dp and 20dp), so vertical centering keeps them
        // visually aligned.
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both images pass a null contentDescription, so the merged accessibility node is
            // announced through the title text alone.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
            // The request sets SvgDecoder.Factory so that Coil can decode the SVG logo. Only the
            // height is fixed, which leaves the width free to follow the loaded image.
            AsyncImage(
                model =
                    ImageRequest.Builder(LocalContext.current)
                        .data(providerIconUrl)
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                contentDescription = null,
                modifier = Modifier.height(20.dp)
            )
        }
    }
}

@Composable
@Preview(group = "AroundMe", name = "MicromobilityHeader")
private fun AroundMeMicromobilityHeaderPreview() {
    // The preview is wrapped in RatpTheme so that the MaterialTheme colors, typography and spacing
    // read by HeaderContent resolve as they do in the app.
    RatpTheme {
        AroundMeMicromobilityHeader(
            title = "Velib' métropole",
            iconRes = R.drawable.baseline_directions_bike_24,
            providerIconUrl = "https://provider.example/icon.svg",
            onCloseClick = {}
        )
    }
}

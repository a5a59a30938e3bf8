/*
 * Renders a single RouteSummary with sample data: a joined lorem ipsum description, fixed
 * duration, time range, price and availability strings, and two tags. The first tag has a long
 * label and takes its colours from MaterialTheme.colorScheme via toArgb. The second uses fixed
 * magenta and white plus an icon address. The summary's background is set to the theme's surface
 * colour.
 */
package fr.galrotec.feature.route.result.ui.component

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import fr.galrotec.designcompose.tooling.preview.datasource.SmallLoremIpsum
import fr.galrotec.domain.itineraries.model.ItineraryTag

internal object RouteSummaryPreviewLambda {
    val content: @Composable () -> Unit = {
        val value = SmallLoremIpsum().values.joinToString()
        val onPrimary = MaterialTheme.colorScheme.onPrimary.toArgb()
        val primaryArgb = MaterialTheme.colorScheme.primary.toArgb()
        val tags = listOf<ItineraryTag>(ItineraryTag("1", "Charge it, point it, zoom it, press it, quick \u2013 erase it", "The best route", primaryArgb, onPrimary), ItineraryTag("2", "Faster", "The fastest route", Color.Magenta.toArgb(), Color.White.toArgb(), "http://localhost/icon.svg"))
        RouteSummary(value, "12 min", "09:46 - 10:10", "~5\u00a0\u20ac | 3.1\u00a0km", "40 V\u00e9lib' disponibles depuis Saint-Denis - Rivoli", tags, Modifier.background(color = MaterialTheme.colorScheme.surface))
    }
}

/*
 * Groups route disruption data: a title, the impacted lines, a nullable extra count and a
 * background color that defaults to null.
 */
package fr.galrotec.feature.itineraries.model

import androidx.compose.ui.graphics.Color
import fr.galrotec.library.core.model.TextContent

data class RouteDisruptionsUiModel(
    val title: TextContent,
    val impactedLines: List<DisruptionLineUiModel>,
    val extraCount: Int?,
    val backgroundColor: Color? = null,
)

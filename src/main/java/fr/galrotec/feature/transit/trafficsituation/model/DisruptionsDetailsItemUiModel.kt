package fr.galrotec.feature.transit.trafficsituation.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import fr.galrotec.library.core.model.TextContent

/**
 * Line details, publish date and link title default to null for items that have none.
 */
data class DisruptionsDetailsItemUiModel(
    val backgroundColor: Color,
    val title: TextContent,
    @param:DrawableRes val titleDisruptionIcon: Int,
    val message: TextContent,
    val lineDetails: DisruptionLineDetails? = null,
    val publishDateLabel: String? = null,
    val informationLinkTitle: String? = null
)

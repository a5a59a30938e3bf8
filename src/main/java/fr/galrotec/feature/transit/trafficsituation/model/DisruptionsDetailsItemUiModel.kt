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

/**
 * Builds the item from the packed value of its background colour, for the Java preview providers:
 * a constructor taking an inline Color cannot be called from Java.
 */
fun disruptionsDetailsItemUiModel(
    backgroundColor: Long,
    title: TextContent,
    @DrawableRes titleDisruptionIcon: Int,
    message: TextContent,
    lineDetails: DisruptionLineDetails?,
    publishDateLabel: String?,
    informationLinkTitle: String?,
) = DisruptionsDetailsItemUiModel(
    Color(backgroundColor.toULong()), title, titleDisruptionIcon, message, lineDetails, publishDateLabel, informationLinkTitle
)

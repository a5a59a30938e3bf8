/*
 * Builds the item models for the disruption detail screen from three sources: a detailed traffic
 * situation on a given line, an information notice, and a fixed special-fare notice for a line.
 * convert reads the colour, icons and labels from the situation's level and assets. It also adds a
 * relative publish date through formatPublishDate, which needs the injected Context to read string
 * resources. The other two builders use a fixed faded colour and the notice icon, and leave the
 * constructor parameters they don't name at their defaults.
 */
package fr.galrotec.feature.transit.converters

import android.content.Context
import fr.galrotec.designcompose.theme.TrafficSituationColor
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.traffic.models.TrafficDetailedSituation
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.trafficsituation.model.DisruptionLineDetails
import fr.galrotec.feature.transit.trafficsituation.model.DisruptionsDetailsItemUiModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.library.core.android.converters.getBackgroundColor
import fr.galrotec.library.core.android.converters.getIcon
import fr.galrotec.library.core.android.converters.getIconOutline
import fr.galrotec.library.core.model.TextContent
import javax.inject.Inject

class DisruptionsDetailsMapper @Inject constructor(private val context: Context) {
    /**
     * The header icon and the line badge's outline icon both come from the same asset icon type,
     * so the two always match.
     */
    fun convert(disruption: TrafficDetailedSituation, line: Line): DisruptionsDetailsItemUiModel {
        val disruptionAssets = disruption.assets
        val backgroundColor = disruption.disruptionLevel.getBackgroundColor()
        val headerTitle = TextContent.TextString(disruptionAssets.labels.displayName)
        val headerIcon = disruptionAssets.iconType.getIcon()
        val lineDetails = DisruptionLineDetails(
            businessMode = line.mode,
            lineCode = line.lineCode,
            lineIcon = line.toLineIconUiModel(),
            lineDisruptionIcon = disruptionAssets.iconType.getIconOutline()
        )

        // Messages are joined with no separator, so any spacing between them must already be in
        // the message text.
        val content = TextContent.TextString(disruption.messages.joinToString(""))
        val publishDate = formatPublishDate(disruption.lastUpdateDate, context)
        return DisruptionsDetailsItemUiModel(
            backgroundColor,
            headerTitle,
            headerIcon,
            content,
            lineDetails,
            publishDate
        )
    }

    /**
     * No line details or publish date are set here; only the display name of the information link
     * is carried over, as the link title.
     */
    fun getInformationDetails(information: TrafficSituationData.Information) = DisruptionsDetailsItemUiModel(
        backgroundColor = TrafficSituationColor.lowFaded,
        title = TextContent.TextString(information.title),
        titleDisruptionIcon = R.drawable.ic_perturbation_notice,
        message = TextContent.TextString(information.description),
        informationLinkTitle = information.informationLink.displayName
    )

    /**
     * Title and message come from string resources rather than data, so every line gets the same
     * text and only the line badge differs.
     */
    fun getSpecialFareItem(line: Line) = DisruptionsDetailsItemUiModel(
        backgroundColor = TrafficSituationColor.lowFaded,
        title = TextContent.TextResource(R.string.special_fare_label),
        titleDisruptionIcon = R.drawable.ic_perturbation_notice,
        message = TextContent.TextResource(R.string.special_fare_message),
        lineDetails = DisruptionLineDetails(
            businessMode = line.mode,
            lineCode = line.lineCode,
            lineIcon = line.toLineIconUiModel(),
            lineDisruptionIcon = R.drawable.ic_perturbation_notice_outline
        )
    )
}

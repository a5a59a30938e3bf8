/*
 * Chooses how a tram stop marker is drawn from the zoom level, going from compact dots at low zoom
 * to a labelled pin with line icons at high zoom. getMarkerViewBuilder picks the tier, and the two
 * helpers turn every line of every mode into a dot or an icon.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.map.pois.ui.builder.IndoorPublicTransportMarkerViewBuilder.LineDot
import fr.galrotec.feature.map.pois.ui.builder.IndoorPublicTransportMarkerViewBuilder.LineDrawable
import fr.galrotec.feature.map.pois.ui.builder.IndoorPublicTransportMarkerViewBuilder.PinLabel
import fr.galrotec.feature.map.pois.ui.builder.IndoorPublicTransportMarkerViewBuilder.StrapLabel
import fr.galrotec.feature.map.pois.ui.builder.IndoorPublicTransportMarkerViewBuilder.StrapNoLabel
import fr.galrotec.feature.map.pois.ui.builder.IsMarkerViewBuilder
import fr.galrotec.library.design.repository.IconRepository
import javax.inject.Inject

class TramStopMarkerViewBuilderProvider @Inject constructor(
    private val iconRepository: IconRepository,
) {
    /**
     * Gives one dot per line across all modes, in map and list order, coloured with the line's
     * background; two tram lines give two dots.
     */
    private fun createLineDots(transport: MapPoi.PublicTransport): List<LineDot> =
        transport.lines.values.flatten().map { line ->
            LineDot.Tram(dotColor = line.backgroundColor)
        }

    /**
     * Fetches icons one after another through the suspending repository call, passing the line
     * code as the fallback text.
     */
    private suspend fun buildLineDrawables(transport: MapPoi.PublicTransport): List<LineDrawable> =
        transport.lines.values.flatten().map { line ->
            LineDrawable.Tram(
                drawable = iconRepository.getIcon(
                    resourceId = line.iconName,
                    defaultIconText = line.lineCode,
                    backgroundColor = line.backgroundColor,
                    textColor = line.fontColor,
                ),
            )
        }

    @Suppress("MagicNumber")
    internal suspend fun getMarkerViewBuilder(
        transport: MapPoi.PublicTransport,
        zoomLevelInGoogleScale: Float,
    ): IsMarkerViewBuilder =
        when {
            // Branches are tested in order, so a zoom accepted by both ranges takes this one; a
            // favourite place's builder replaces the strap unless that chain yields null.
            zoomLevelInGoogleScale.inRange(0f, 15f) -> transport.userFavoritePlace?.toMarkerViewBuilder()
                ?: StrapNoLabel(lineDots = createLineDots(transport))

            // The subtext is the favourite place's name, or null when there is none.
            zoomLevelInGoogleScale.inRange(15f, 16f) -> StrapLabel(
                text = transport.name,
                subText = transport.userFavoritePlace?.name,
                lineDots = createLineDots(transport),
            )

            else -> PinLabel(
                text = transport.name,
                subText = transport.userFavoritePlace?.name,
                lineDrawables = buildLineDrawables(transport),
            )
        }
}

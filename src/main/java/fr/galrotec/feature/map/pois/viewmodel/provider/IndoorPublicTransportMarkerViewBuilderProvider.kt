/*
 * Chooses how an indoor public-transport station is drawn on the map. It turns a
 * MapPoi.PublicTransport and the current zoom into an IndoorPublicTransportMarkerViewBuilder
 * variant, a favorite place's own builder, or null. getMarkerViewBuilder picks a zoom band, counts
 * the lines with countLines and asks one of three helpers for content. buildLineDots gives plain
 * colored dots, loadLineDotIcons groups dots under one business-mode icon, and loadLineDrawables
 * fetches a full icon per line; the last two suspend on IconRepository. All three drop BUS and
 * NOCTILIEN lines and draw TER with the Transilien style.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider

import android.graphics.drawable.Drawable
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.map.pois.ui.builder.IndoorPublicTransportMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.IsMarkerViewBuilder
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.design.repository.IconRepository
import javax.inject.Inject
import timber.log.Timber

/**
 * IconRepository is the only state. Every helper is an extension declared inside the class, so
 * callers need a scope such as with(provider) { poi.getMarkerViewBuilder(zoom) }.
 */
class IndoorPublicTransportMarkerViewBuilderProvider @Inject constructor(
    private val iconRepository: IconRepository,
) {
    /**
     * Counts lines across all modes, BUS and NOCTILIEN included, though the helpers drop those; a
     * station with only two bus lines counts 2 and, with no favorite, gets a StrapNoLabel with an
     * empty dot list in the 1..3 branches.
     */
    private fun MapPoi.PublicTransport.countLines(): Int = lines.values
        .flatten()
        .size

    /**
     * Dots follow the iteration order of the lines map, then each mode's list. None of the three
     * whens has an else branch, so a new BusinessMode value won't compile until each handles it.
     */
    private fun MapPoi.PublicTransport.buildLineDots(): List<IndoorPublicTransportMarkerViewBuilder.LineDot> = lines
        .mapNotNull { (businessMode, lines) ->
            when (businessMode) {
                // TER only borrows the Transilien dot; unlike loadLineDotIcons it is not regrouped
                // and keeps its own place in the order.
                BusinessMode.TER, BusinessMode.TRANSILIEN -> lines.map {
                    IndoorPublicTransportMarkerViewBuilder.LineDot.Transilien(it.backgroundColor)
                }
                BusinessMode.RER -> lines.map {
                    IndoorPublicTransportMarkerViewBuilder.LineDot.Rer(it.backgroundColor)
                }
                BusinessMode.METRO -> lines.map {
                    IndoorPublicTransportMarkerViewBuilder.LineDot.Metro(it.backgroundColor)
                }
                BusinessMode.TRAM -> lines.map {
                    IndoorPublicTransportMarkerViewBuilder.LineDot.Tram(it.backgroundColor)
                }
                BusinessMode.CABLE -> lines.map {
                    IndoorPublicTransportMarkerViewBuilder.LineDot.Cable(it.backgroundColor)
                }
                // Null makes mapNotNull skip the whole mode, and the message is logged once per
                // mode, not once per line.
                BusinessMode.BUS, BusinessMode.NOCTILIEN -> {
                    Timber.i("[MAP-POIS] Incompatible line business mode `%s` for indoor rendering", businessMode)
                    null
                }
            }
        }
        .flatten()

    /**
     * Builds one entry per business-mode icon. TER lines go under the Transilien icon: appended
     * after the Transilien ones, or as their own entry when the station has no Transilien line.
     * Because the keys are Drawables, toMap keeps the last pair if two modes return an equal icon.
     */
    private suspend fun MapPoi.PublicTransport.loadLineDotIcons(): Map<Drawable, List<IndoorPublicTransportMarkerViewBuilder.LineDot>> = lines
        .mapNotNull { (businessMode, lines) ->
            when (businessMode) {
                // TER lines are grouped under the Transilien icon
                BusinessMode.TRANSILIEN -> {
                    // Example: TRANSILIEN lines A, B and TER line C give Transilien icon → [A, B,
                    // C] as Transilien dots, and the TER branch then returns null.
                    iconRepository.getBusinessModeIcon(businessMode) to (
                        lines.map { IndoorPublicTransportMarkerViewBuilder.LineDot.Transilien(it.backgroundColor) }
                            +
                            (this.lines[BusinessMode.TER]
                                ?: emptyList()).map {
                                IndoorPublicTransportMarkerViewBuilder.LineDot.Transilien(it.backgroundColor)
                            }
                        )
                }
                BusinessMode.RER -> {
                    iconRepository.getBusinessModeIcon(businessMode) to lines.map {
                        IndoorPublicTransportMarkerViewBuilder.LineDot.Rer(it.backgroundColor)
                    }
                }
                BusinessMode.METRO -> {
                    iconRepository.getBusinessModeIcon(businessMode) to lines.map {
                        IndoorPublicTransportMarkerViewBuilder.LineDot.Metro(it.backgroundColor)
                    }
                }
                BusinessMode.TRAM -> {
                    iconRepository.getBusinessModeIcon(businessMode) to lines.map {
                        IndoorPublicTransportMarkerViewBuilder.LineDot.Tram(it.backgroundColor)
                    }
                }
                BusinessMode.CABLE -> {
                    iconRepository.getBusinessModeIcon(businessMode) to lines.map {
                        IndoorPublicTransportMarkerViewBuilder.LineDot.Cable(it.backgroundColor)
                    }
                }
                // TER gets its own entry under the Transilien icon only when no TRANSILIEN branch pulls its lines in.
                BusinessMode.TER -> if (this.lines.containsKey(BusinessMode.TRANSILIEN)) null else {
                    // The icon is asked for TRANSILIEN, not TER, so a TER-only station still shows
                    // the Transilien badge.
                    iconRepository.getBusinessModeIcon(BusinessMode.TRANSILIEN) to lines.map {
                        IndoorPublicTransportMarkerViewBuilder.LineDot.Transilien(it.backgroundColor)
                    }
                }
                BusinessMode.BUS, BusinessMode.NOCTILIEN -> {
                    // A station whose lines are all BUS or NOCTILIEN ends up with an empty map.
                    Timber.i("[MAP-POIS] Incompatible line business mode `%s` for indoor rendering", businessMode)
                    null
                }
            }
        }.toMap()

    /**
     * Suspends once per line, one call after another, using iconName as the resource, lineCode as
     * fallback text and the line's colors. TER and TRANSILIEN are not merged here.
     */
    private suspend fun MapPoi.PublicTransport.loadLineDrawables(): List<IndoorPublicTransportMarkerViewBuilder.LineDrawable> = lines
        .mapNotNull { (businessMode, lines) ->
            when (businessMode) {
                BusinessMode.TRANSILIEN,
                BusinessMode.TER,
                -> lines.map {
                    IndoorPublicTransportMarkerViewBuilder.LineDrawable.Transilien(
                        iconRepository.getIcon(
                            resourceId = it.iconName,
                            defaultIconText = it.lineCode,
                            backgroundColor = it.backgroundColor,
                            textColor = it.fontColor,
                        ),
                    )
                }
                BusinessMode.RER -> lines.map {
                    IndoorPublicTransportMarkerViewBuilder.LineDrawable.Rer(
                        iconRepository.getIcon(
                            resourceId = it.iconName,
                            defaultIconText = it.lineCode,
                            backgroundColor = it.backgroundColor,
                            textColor = it.fontColor,
                        ),
                    )
                }
                BusinessMode.METRO -> lines.map {
                    IndoorPublicTransportMarkerViewBuilder.LineDrawable.Metro(
                        iconRepository.getIcon(
                            resourceId = it.iconName,
                            defaultIconText = it.lineCode,
                            backgroundColor = it.backgroundColor,
                            textColor = it.fontColor,
                        ),
                    )
                }
                BusinessMode.TRAM -> lines.map {
                    IndoorPublicTransportMarkerViewBuilder.LineDrawable.Tram(
                        iconRepository.getIcon(
                            resourceId = it.iconName,
                            defaultIconText = it.lineCode,
                            backgroundColor = it.backgroundColor,
                            textColor = it.fontColor,
                        ),
                    )
                }
                BusinessMode.CABLE -> lines.map {
                    IndoorPublicTransportMarkerViewBuilder.LineDrawable.Cable(
                        iconRepository.getIcon(
                            resourceId = it.iconName,
                            defaultIconText = it.lineCode,
                            backgroundColor = it.backgroundColor,
                            textColor = it.fontColor,
                        ),
                    )
                }
                BusinessMode.BUS, BusinessMode.NOCTILIEN -> {
                    Timber.i("[MAP-POIS] Incompatible line business mode `%s` for indoor rendering", businessMode)
                    null
                }
            }
        }
        .flatten()

    /**
     * Bands are tested top to bottom, so at a shared bound such as 11.5 the first band inRange
     * accepts wins. A count of 0 gives null in every band, and four or more lines give
     * PinLabelBusinessModes at every zoom.
     */
    internal suspend fun MapPoi.PublicTransport.getMarkerViewBuilder(zoom: Float): IsMarkerViewBuilder? = when {
        zoom.inRange(min = 0f, max = 11.5f) -> when {
            // With one to three lines, a favorite replaces the unlabeled strap with the favorite's
            // own marker.
            countLines() in 1..3 -> if (userFavoritePlace != null) userFavoritePlace!!.toMarkerViewBuilder() else IndoorPublicTransportMarkerViewBuilder.StrapNoLabel(buildLineDots())
            countLines() > 3 -> IndoorPublicTransportMarkerViewBuilder.PinLabelBusinessModes(
                text = name,
                subText = userFavoritePlace?.name,
                lineDots = loadLineDotIcons(),
            )
            else -> null
        }
        // Same result as the band above; > 3 and >= 4 are the same test on an Int count.
        zoom.inRange(min = 11.5f, max = 14f) -> when {
            countLines() in 1..3 -> if (userFavoritePlace != null) userFavoritePlace!!.toMarkerViewBuilder() else IndoorPublicTransportMarkerViewBuilder.StrapNoLabel(buildLineDots())
            countLines() >= 4 -> IndoorPublicTransportMarkerViewBuilder.PinLabelBusinessModes(
                text = name,
                subText = userFavoritePlace?.name,
                lineDots = loadLineDotIcons(),
            )
            else -> null
        }
        // From here only a single-line station keeps the favorite or unlabeled strap; two or three
        // lines get a strap labeled with the name, with the favorite's name as second label.
        zoom.inRange(min = 14f, max = 15f) -> when {
            countLines() == 1 -> if (userFavoritePlace != null) userFavoritePlace!!.toMarkerViewBuilder() else IndoorPublicTransportMarkerViewBuilder.StrapNoLabel(buildLineDots())
            countLines() in 2..3 -> IndoorPublicTransportMarkerViewBuilder.StrapLabel(name, userFavoritePlace?.name, buildLineDots())
            countLines() >= 4 -> IndoorPublicTransportMarkerViewBuilder.PinLabelBusinessModes(
                text = name,
                subText = userFavoritePlace?.name,
                lineDots = loadLineDotIcons(),
            )
            else -> null
        }
        // The favorite no longer replaces the marker; it only shows as the strap's second label.
        zoom.inRange(min = 15f, max = 16f) -> when {
            countLines() in 1..3 -> IndoorPublicTransportMarkerViewBuilder.StrapLabel(name, userFavoritePlace?.name, buildLineDots())
            countLines() >= 4 -> IndoorPublicTransportMarkerViewBuilder.PinLabelBusinessModes(
                text = name,
                subText = userFavoritePlace?.name,
                lineDots = loadLineDotIcons(),
            )
            else -> null
        }
        else -> when {
            countLines() in 1..3 -> IndoorPublicTransportMarkerViewBuilder.PinLabel(
                text = name,
                subText = userFavoritePlace?.name,
                lineDrawables = loadLineDrawables(),
            )
            countLines() >= 4 -> IndoorPublicTransportMarkerViewBuilder.PinLabelBusinessModes(
                text = name,
                subText = userFavoritePlace?.name,
                lineDots = loadLineDotIcons(),
            )
            else -> null
        }
    }
}

/*
 * Picks how a bus stop marker is drawn for the current zoom. Below zoom 17 only the bus business
 * mode icon is loaded for a plain pin. From 17 up, that same pin is paired with one icon per line
 * serving the stop, fetched from IconRepository. Both paths suspend on the repository, so callers
 * must run inside a coroutine.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider

import android.graphics.drawable.Drawable
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.map.pois.ui.builder.BusStopMarkerViewBuilder
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.design.repository.IconRepository
import javax.inject.Inject

class BusStopMarkerViewBuilderProvider @Inject constructor(
    private val iconRepository: IconRepository
) {

    /**
     * Flattens every list in the lines map into one list, so a line listed under two keys gets two
     * icons. Icons are fetched one after another in that order, and an empty map gives an empty
     * list.
     */
    private suspend fun loadLineIcons(transport: MapPoi.PublicTransport): List<Drawable> {
        val lineResources = transport.lines.values.flatten()
        return lineResources.map { lineResource ->
            iconRepository.getIcon(
                lineResource.iconName,
                lineResource.lineCode,
                lineResource.backgroundColor,
                lineResource.fontColor
            )
        }
    }

    @Suppress("MagicNumber")
    internal suspend fun getMarkerViewBuilder(
        transport: MapPoi.PublicTransport,
        zoom: Float
    ): BusStopMarkerViewBuilder {
        return when {
            inRange(zoom, 0f, 17f) -> {
                val icon = iconRepository.getBusinessModeIcon(BusinessMode.BUS)
                BusStopMarkerViewBuilder.GenericPin(pinDrawable = icon)
            }
            else -> {
                val icon = iconRepository.getBusinessModeIcon(BusinessMode.BUS)
                val lineIcons = loadLineIcons(transport)
                BusStopMarkerViewBuilder.PinWithLines(
                    pinDrawable = icon,
                    lineDrawables = lineIcons
                )
            }
        }
    }
}

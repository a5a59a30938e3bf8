/*
 * Builds stop area access markers in zoom bands. The marker is hidden below 15, a generic square
 * in [15, 16), a numbered pin in [16, 17) and a numbered pin with a label from 17.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider

import android.app.Application
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.builder.StopAreaAccessMarkerViewBuilder
import javax.inject.Inject

class StopAreaAccessMarkerViewBuilderProvider @Inject constructor(
    private val application: Application
) {

    /**
     * Uses the access display name unless it is null or blank, in which case the default label
     * string resource is returned.
     */
    private fun getAccessName(access: MapPoi.StopAreaAccess): String {
        return access.accessNameLabels?.displayName
            ?.takeIf { it.isNotBlank() }
        ?: application.getString(R.string.access_marker_default_label)
    }

    @Suppress("MagicNumber")
    internal fun getMarkerViewBuilder(
        poi: MapPoi.StopAreaAccess,
        zoom: Float
    ): StopAreaAccessMarkerViewBuilder? {
        return when {
            inRange(zoom, 0f, 15f) -> null
            inRange(zoom, 15f, 16f) -> StopAreaAccessMarkerViewBuilder.GenericSquare
            // Both pin variants receive the same number, label and content description. The
            // content description stays null when no labels are present.
            inRange(zoom, 16f, 17f) -> StopAreaAccessMarkerViewBuilder.PinNumber(
                accessNumber = poi.number,
                accessLabel = getAccessName(poi),
                accessContentDescription = poi.accessNameLabels?.accessibilityName
            )
            else -> StopAreaAccessMarkerViewBuilder.PinNumberLabel(
                accessNumber = poi.number,
                accessLabel = getAccessName(poi),
                accessContentDescription = poi.accessNameLabels?.accessibilityName
            )
        }
    }
}

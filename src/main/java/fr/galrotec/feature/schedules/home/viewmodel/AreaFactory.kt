/*
 * Builds stop-area list items for the schedules home screen from geospatial models, adding the
 * distance to the map center when it is known. Both public builders compute the distance, pick an
 * id and a name, and build the accessibility text the same way: the name, then a localized "at
 * distance" phrase that formatDistance fills with a meter or kilometer string.
 */
package fr.galrotec.feature.schedules.home.viewmodel

import android.content.Context
import fr.galrotec.domain.geospatial.models.StopAreaDetails
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.feature.schedules.R
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.map.utils.distanceMeters
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import javax.inject.Inject

internal class AreaFactory @Inject constructor(
    private val context: Context
) {

    /**
     * Kilometers are used only above 1000, so 1000 stays in meters. For example, 1500 is passed as
     * 1.5f to the kilometer string, while 800 goes to the meter string unchanged.
     */
    private fun formatDistance(distance: Int): CharSequence =
        if (distance > 1000) {
            String.format(Locales.current, context.getString(R.string.common_accessibility_kilometer), distance / 1000f)
        } else {
            String.format(Locales.current, context.getString(R.string.common_accessibility_meter), distance)
        }

    fun generateTransitZoneUiModel(zone : TransitZone, mapCenterPosition: Position?) : SchedulesItemUiModel.StopArea {
        val position = Position(zone.latitude, zone.longitude)
        // The distance is null when no map center is given. In that case the item carries no
        // distance, and the accessibility text ends after the name.
        val distance = mapCenterPosition?.let { it.distanceMeters(position).toInt() }
        return SchedulesItemUiModel.StopArea(
            zone.listTransit.firstOrNull()?.stopAreaId ?: "",
            zone.nameLabels?.displayName ?: "",
            distance,
            buildString {
                // The accessibility name is used instead of the display name, so screen readers
                // may hear different text than is shown.
                append(zone.nameLabels?.accessibilityName ?: "")
                if (distance != null) {
                    append(" ")
                    append(context.getString(R.string.schedules_accessibility_at_distance, formatDistance(distance)))
                }
            }
        )
    }
    /**
     * Same as the zone builder, but the id and name come directly from the stop area, and the name
     * is also the start of the accessibility text.
     */
    fun generateUiModel(area: StopAreaDetails, mapCenterPosition: Position?) : SchedulesItemUiModel.StopArea {
        val position = Position(area.latitude, area.longitude)
        val distance = mapCenterPosition?.let { it.distanceMeters(position).toInt() }
        return SchedulesItemUiModel.StopArea(
            area.id,
            area.name,
            distance,
            buildString {
                append(area.name)
                if (distance != null) {
                    append(" ")
                    append(context.getString(R.string.schedules_accessibility_at_distance, formatDistance(distance)))
                }
            }
        )
    }
}

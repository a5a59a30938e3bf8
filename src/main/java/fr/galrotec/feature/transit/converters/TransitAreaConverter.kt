/*
 * Builds the stop-area list item for a transit zone. The item holds the zone's name, the distance
 * from the last known position, and a spoken description that adds that distance when it is known.
 */
package fr.galrotec.feature.transit.converters

import android.content.Context
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.map.utils.distanceMeters
import javax.inject.Inject

class TransitAreaConverter @Inject constructor(private val context: Context) {
    private fun formatDistance(distance: Int): CharSequence {
        // Only above 1000 m is the distance shown in kilometres, using float division, e.g. 1500
        // gives 1.5; exactly 1000 still uses metres. Both formats come from resources and use the
        // current locale.
        return if (distance > 1000) {
            val kilometerText = context.getString(R.string.common_accessibility_kilometer)
            String.format(Locales.current, kilometerText, (distance / 1000.0f))
        } else {
            val meterText = context.getString(R.string.common_accessibility_meter)
            String.format(Locales.current, meterText, distance)
        }
    }

    fun generateTransitZoneUiModel(zone: TransitZone, lastLocation: Position?): TransitItemUiModel.StopArea {
        val position = Position(zone.latitude, zone.longitude)
        // With no last location the distance is null, so neither the item nor the description
        // carries a distance.
        val distance = lastLocation?.distanceMeters(position)?.toInt()
        // A null nameLabels gives an empty name and description text instead of an error.
        val stopAreaLabel = zone.nameLabels?.displayName.orEmpty()
        val accessibilityLabel = buildString {
            append(zone.nameLabels?.accessibilityName.orEmpty())
            if (distance != null) {
                append(" ")
                append(context.getString(R.string.transit_accessibility_at_distance, formatDistance(distance)))
            }
        }
        return TransitItemUiModel.StopArea(
            name = stopAreaLabel,
            distanceMeters = distance,
            contentDescription = accessibilityLabel
        )
    }
}

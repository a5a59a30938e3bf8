/*
 * Builds the spoken accessibility text for a public transport line. getAccessibilityText picks a
 * string resource by transport mode, and for RAIL also by group of lines, then formats it with the
 * line's displayName. getDestinationDescription calls it with the segment's own mode and group and
 * appends the lowercased destination name. Unsupported modes or groups throw instead of falling
 * back, so that exception also reaches callers of getDestinationDescription.
 */
package fr.galrotec.feature.route.common.converter

import android.content.Context

import fr.galrotec.domain.itineraries.model.SegmentGroupOfLines
import fr.galrotec.domain.itineraries.model.SegmentLine
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.feature.route.R
import fr.galrotec.library.core.extension.toLowerCaseLocalized

/**
 * Récupère le texte d'accessibilité de la ligne selon le mode de transport
 * et, pour le ferré, selon le groupe de lignes.
 *
 * @param context Contexte utilisé pour obtenir les chaines.
 * @throws UnsupportedOperationException si le mode de transport ou le groupe de lignes n'est pas supporté.
 */
fun SegmentLine.getAccessibilityText(
    context: Context,
    transportMode: TransportMode,
    groupOfLines: SegmentGroupOfLines,
): String {
    // Only BUS, TRAM, METRO and RAIL produce text. Any other mode reaches the final else and
    // throws UnsupportedOperationException.
    return when (transportMode) {
        TransportMode.BUS -> context.getString(
            R.string.route_result_roadmap_accessibility_bus,
            displayName
        )

        TransportMode.TRAM -> context.getString(
            R.string.route_result_roadmap_accessibility_tram,
            displayName
        )

        TransportMode.METRO -> context.getString(
            R.string.route_result_roadmap_accessibility_subway,
            displayName
        )

        TransportMode.RAIL -> {
            // For rail, the wording depends on the group: RER and SNCF each have their own string,
            // and any other group throws.
            when (groupOfLines) {
                SegmentGroupOfLines.RER -> context.getString(
                    R.string.route_result_roadmap_accessibility_rer,
                    displayName
                )

                SegmentGroupOfLines.SNCF -> context.getString(
                    R.string.route_result_roadmap_accessibility_train,
                    displayName
                )

                else -> throw UnsupportedOperationException("Le groupe de lignes '$groupOfLines' n'est pas supporté")
            }
        }

        else -> throw UnsupportedOperationException("Le mode de transport '$transportMode' n'est pas supporté")
    }
}

fun PublicTransportSegment.getDestinationDescription(context: Context): String? {
    // Returns null if details, its groupOfLines or its line is null. The return inside the nested
    // let blocks exits the whole function, not just the lambda.
    details?.groupOfLines?.let { groupOfLines ->
        details?.line?.let { line ->
            val lineName = line.getAccessibilityText(context, this.transportMode, groupOfLines)

            val destinationDescription = details?.destination?.name?.toLowerCaseLocalized()

            // A single space joins the line text and the destination, for example the bus string
            // for a line followed by its lowercased destination name.
            return "$lineName $destinationDescription"
        }
    }

    // Reached only when one of the nullable details values is missing.
    return null
}

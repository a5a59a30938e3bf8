/*
 * Holds a rating average and its maximum.
 */
package fr.galrotec.domain.geospatial.models

import java.text.NumberFormat
import java.util.Locale

data class CustomerRating(
    val average: Double,
    val max: Double,
)

/**
 * The French locale formats the average with a decimal comma, and the max is truncated to an
 * integer, so average 4.5 with max 5.0 gives "4,5/5".
 */
fun CustomerRating.formatRating(): String {
    return "${NumberFormat.getNumberInstance(Locale.FRANCE).format(average)}/${max.toInt()}"
}

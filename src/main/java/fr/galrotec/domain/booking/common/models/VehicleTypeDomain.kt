/*
 * Vehicle kinds that can be read from text labels.
 */
package fr.galrotec.domain.booking.common.models

import fr.galrotec.library.core.extension.toLowerCaseLocalized

enum class VehicleTypeDomain {
    KICKSCOOTER,
    BICYCLE;

    companion object {
        /**
         * Compares the label, after toLowerCaseLocalized, with lowercase literals. An unmatched
         * label returns null, so the result type is VehicleTypeDomain?.
         */
        fun fromLabel(label: String) = when (label.toLowerCaseLocalized()) {
            "kickscooter" -> KICKSCOOTER
            "bicycle" -> BICYCLE
            else -> null
        }
    }
}

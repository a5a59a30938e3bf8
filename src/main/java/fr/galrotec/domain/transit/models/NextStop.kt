/*
 * A sealed next-stop type with a destination name and two optional texts.
 */
package fr.galrotec.domain.transit.models

import fr.galrotec.library.core.domain.models.Labels

sealed interface NextStop {

    val destinationName: Labels

    val servicePatternName: String?

    val additionalNote: String?

}

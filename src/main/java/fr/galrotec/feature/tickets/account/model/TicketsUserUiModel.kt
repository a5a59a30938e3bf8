/*
 * Holds a user's account fields and builds a display name from the last and first names.
 */
package fr.galrotec.feature.tickets.account.model

import fr.galrotec.library.core.extension.blankToNull
import fr.galrotec.library.core.extension.capitalizeLocalized
import java.util.Calendar

data class TicketsUserUiModel(
    val email: String,
    val lastName: String,
    val firstName: String,
    val birthDate: Calendar? = null,
    val pictureUri: String? = null,
    val pictureLeftModification: Int? = null
) {

    /**
     * Puts lastName before firstName, joined by one space; names that blankToNull(true) turns to
     * null are dropped, so there is no stray space.
     */
    val fullName: String
        get() = arrayOf(lastName, firstName)
            .mapNotNull { it.blankToNull(true)?.capitalizeLocalized() }
            .joinToString(" ")
}

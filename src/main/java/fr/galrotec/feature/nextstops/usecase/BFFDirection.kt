/*
 * Holds a direction's required id and optional name, exposed unchanged through the IsDirection
 * properties.
 */
package fr.galrotec.feature.nextstops.usecase

import fr.galrotec.library.core.domain.IsDirection

data class BFFDirection(
    val id: String,
    val name: String? = null,
) : IsDirection {
    override val directionId: String
        get() = id
    override val directionName: String?
        get() = name
}

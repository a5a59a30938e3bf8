/*
 * Wraps a required stop area id and optional name so they can be used wherever IsStopArea is
 * expected.
 */
package fr.galrotec.feature.nextstops.usecase

import fr.galrotec.library.core.domain.IsStopArea

data class BFFStopArea(
    val id: String,
    val name: String? = null,
) : IsStopArea {
    override val stopAreaId: String
        get() = id
    override val stopAreaName: String?
        get() = name
}

/*
 * Holds a line's required id plus optional name and code, each returned as is by the matching
 * IsLine property.
 */
package fr.galrotec.feature.nextstops.usecase

import fr.galrotec.library.core.domain.IsLine

data class BFFLine(
    val id: String,
    val name: String? = null,
    val code: String? = null,
) : IsLine {
    override val lineId: String
        get() = id
    override val lineName: String?
        get() = name
    override val lineCode: String?
        get() = code
}

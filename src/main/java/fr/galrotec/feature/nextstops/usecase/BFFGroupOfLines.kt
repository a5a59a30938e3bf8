/*
 * Carries an optional numeric group id and optional name, both passed through unchanged as
 * IsGroupOfLines properties.
 */
package fr.galrotec.feature.nextstops.usecase

import fr.galrotec.library.core.domain.IsGroupOfLines

data class BFFGroupOfLines(
    val id: Int? = null,
    val name: String? = null,
) : IsGroupOfLines {
    override val groupOfLinesId: Int?
        get() = id
    override val groupOfLinesName: String?
        get() = name
}

/*
 * Adapts a direction's id and name to IsDirection by returning the two fields unchanged.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.library.core.domain.IsDirection

data class ReferentialDirection(
    val id: String, val name:String
): IsDirection {
    override fun getDirectionId(): String = id

    override fun getDirectionName(): String = name
}

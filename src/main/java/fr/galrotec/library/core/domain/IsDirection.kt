/*
 * Identifies a direction by a required id and an optional display name.
 */
package fr.galrotec.library.core.domain

interface IsDirection {
    val directionId: String
    val directionName: String?
}

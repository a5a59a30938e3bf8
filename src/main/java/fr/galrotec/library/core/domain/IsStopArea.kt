/*
 * Identifies a stop area by a required id and an optional display name.
 */
package fr.galrotec.library.core.domain

interface IsStopArea {
    val stopAreaId: String
    val stopAreaName: String?
}

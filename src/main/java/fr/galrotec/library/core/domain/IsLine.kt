/*
 * Describes a line by a required id and an optional name and code.
 */
package fr.galrotec.library.core.domain

interface IsLine {
    val lineId: String
    val lineName: String?
    val lineCode: String?
}

/*
 * Exposes the line, optional SVG and direction common to referential query rows.
 */
package fr.galrotec.library.database.referential.entity

interface IsReferentialData {
    val line: Line
    val svg: Svg?
    val direction: Direction
}

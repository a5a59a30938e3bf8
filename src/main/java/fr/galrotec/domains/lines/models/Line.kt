/*
 * Describes one line: its identifiers, name, directions, mode, icon name and SVG URL.
 */
package fr.galrotec.domains.lines.models

data class Line(
    val lineId: String,
    val lineName: String,
    val lineCode: String,
    val directions: List<String>,
    val mode: LineMode,
    val iconName: String,
    val svgUrl: String,
)

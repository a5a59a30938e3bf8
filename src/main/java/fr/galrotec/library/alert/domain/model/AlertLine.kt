/*
 * Describes one alert line with its codes, group, directions and icon data, where the SVG content
 * is optional.
 */
package fr.galrotec.library.alert.domain.model

data class AlertLine(
    val lineId: String,
    val lineName: String,
    val lineCode: String,
    val groupOfLines: AlertGroupOfLines,
    val directions: List<AlertDirection>,
    val lineIconName: String,
    val lineIconSvgUrl: String,
    val lineSvgContent: String?
)

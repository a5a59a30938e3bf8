/*
 * Holds an event's icon, label, mode and tooltip, with every field nullable.
 */
package fr.galrotec.library.map.model

data class EventMap(
    val iconUrl: String?,
    val iconDescription: String?,
    val label: String?,
    val mode: String?,
    val tooltip: ToolTip?,
)

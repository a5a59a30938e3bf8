/*
 * Carries a tooltip's shown label and a separate accessibility label, both nullable.
 */
package fr.galrotec.library.map.model

data class ToolTip(
    val label: String?,
    val accessibilityLabel: String?,
)

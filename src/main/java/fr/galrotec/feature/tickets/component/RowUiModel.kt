/*
 * Holds a row's text as an ordered list of strings.
 */
package fr.galrotec.feature.tickets.component

data class RowUiModel(
    val text: List<String>
)

/*
 * Holds a table's title, its header row and its ordered body rows.
 */
package fr.galrotec.feature.tickets.component

data class TableUiModel(
    val title: String,
    val header: RowUiModel,
    val rows: List<RowUiModel>,
)

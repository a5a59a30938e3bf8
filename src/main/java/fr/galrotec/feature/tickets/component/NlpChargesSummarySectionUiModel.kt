/*
 * Pairs a title string with its value string for one summary row.
 */
package fr.galrotec.feature.tickets.component

data class NlpChargesSummarySectionUiModel(
    val title: String,
    val value: String
)

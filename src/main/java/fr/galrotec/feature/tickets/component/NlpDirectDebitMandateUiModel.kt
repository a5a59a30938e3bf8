/*
 * Describes one selectable mandate entry with its selection flag, account label, iban and click
 * action.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.runtime.Stable

@Stable
data class NlpDirectDebitMandateUiModel(
    val isSelected: Boolean,
    val accountLabel: String,
    val iban: String,
    val action: () -> Unit,
)

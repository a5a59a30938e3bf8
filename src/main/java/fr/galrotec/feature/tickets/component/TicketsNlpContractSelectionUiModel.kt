/*
 * Immutable display data for one selectable contract row, including the tap callback the row
 * invokes.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

@Stable
data class TicketsNlpContractSelectionUiModel(
    @DrawableRes val image: Int,
    val title: String,
    val description: String,
    val statusType: DetailedInformationType?,
    val onClick: () -> Unit,
)

/*
 * Header state holding calypsoId and an optional string resource id that defaults to null.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

import androidx.annotation.StringRes

data class HeaderUiState(
    val calypsoId: String,
    @StringRes val contentStringId: Int? = null,
)

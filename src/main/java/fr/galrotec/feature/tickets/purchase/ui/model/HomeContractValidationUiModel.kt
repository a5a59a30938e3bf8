/*
 * Validation entry holding display strings and a string resource id for supportRead; contractName
 * may be null.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

import androidx.annotation.StringRes

data class HomeContractValidationUiModel(
    val dateTime: String,
    val location: String,
    @StringRes val supportRead: Int,
    val contractName: String?,
)

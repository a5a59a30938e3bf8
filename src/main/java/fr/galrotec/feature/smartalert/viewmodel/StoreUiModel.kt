/*
 * Holds the display fields for one store; community name, logo and address may be absent.
 */
package fr.galrotec.feature.smartalert.viewmodel

import fr.galrotec.domain.smartalert.models.Address

data class StoreUiModel(
    val storeId: String,
    val communityName: String?,
    val title: String,
    val logo: String?,
    val address: Address?,
)

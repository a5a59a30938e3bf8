/*
 * Holds Int ids for a tab's title, icon and content description, with no resource-type
 * annotations.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

data class SupportTabUiModel(
    val title: Int,
    val icon: Int,
    val contentDescriptionRes: Int,
)

/*
 * Tickets menu rows: either a section header holding only a label resource, or an item with a
 * label, an icon and its MenuNavigation destination.
 */
package fr.galrotec.feature.tickets.menu.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed interface TicketsMenuUiModel {
    data class SectionUiModel(@StringRes val labelResId: Int) : TicketsMenuUiModel

    data class ItemUiModel(
        @StringRes val labelResId: Int,
        @DrawableRes val iconResId: Int,
        val redirection: MenuNavigation
    ) : TicketsMenuUiModel
}

package fr.galrotec.feature.tickets.menu.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

/**
 * Menu section ui model.
 *
 */
@Immutable
internal data class MenuSectionUiModel(
    @StringRes val headerResId: Int? = null,
    val items: List<ItemUiModel>,
) {
    /**
     * Item ui model.
     */
    @Immutable
    data class ItemUiModel(
        @StringRes val titleResId: Int,
        @StringRes val descriptionResId: Int,
        @DrawableRes val iconResId: Int,
        val onMenuClicked: () -> Unit,
    )
}

/*
 * Describes one tickets catalog entry: image, title, subtitle, optional tag and a required click
 * action.
 */
package fr.galrotec.feature.tickets.catalog.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import fr.galrotec.feature.tickets.component.CatalogTagType

@Stable
data class TicketsCatalogUiModel(
    @DrawableRes val image: Int,
    val title: String,
    val subTitle: String,
    val catalogTagType: CatalogTagType? = null,
    val action: () -> Unit,
)

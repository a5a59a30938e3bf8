/*
 * Describes a notice for the catalog screen: an image, a title, an optional description and
 * button, and the text fragments to show in bold.
 */
package fr.galrotec.feature.tickets.catalog.model

import androidx.annotation.DrawableRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R

sealed interface CatalogNoticeUiModel {
    val image: Int
    val title: String
    val description: String?
    val button: RssButtonUiModel?
    val boldElements: List<String>

    /**
     * The only implementation here; the image defaults to the information icon and boldElements to
     * an empty list, so callers must supply only the title, description and button.
     */
    data class GeneralNotice(
        @param:DrawableRes override val image: Int = R.drawable.ic_information,
        override val title: String,
        override val description: String?,
        override val button: RssButtonUiModel?,
        override val boldElements: List<String> = emptyList(),
    ) : CatalogNoticeUiModel
}

/*
 * Models each state the tickets product catalog screen can show as one sealed hierarchy, so a
 * `when` over it must handle categories, sectioned products, an empty catalog and the error
 * variants. The states hold only display data: resource ids, UI models and click callbacks.
 * Resource defaults let the empty state be built with no arguments and each error from its button
 * alone.
 */
package fr.galrotec.feature.tickets.catalog.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.CatalogConditionInformationUiState

internal sealed interface TicketsProductsCatalogUiState {
    @Stable
    data class CategoriesUiState(
        val data: List<CatalogItemUiModel> = emptyList(),
        val screenNotice: CatalogNoticeUiModel? = null
    ) : TicketsProductsCatalogUiState

    @Stable
    data class ProductsUiState(
        val sections: List<SectionWithProducts> = emptyList(),
        val screenNotice: CatalogNoticeUiModel? = null,
        val bottomSheetInfo: CatalogConditionInformationUiState?
    ) : TicketsProductsCatalogUiState

    @Stable
    data class SectionWithProducts(
        val sectionType: ProductSectionType?,
        val informationState: CatalogConditionInformationUiState?,
        val sectionClick: () -> Unit,
        val data: List<ProductUiModel> = emptyList()
    )

    @Stable
    data class EmptyProductsUiState(
        @DrawableRes val image: Int = R.drawable.ic_tickets_placeholder_full_gray_nok,
        @StringRes val title: Int = R.string.tickets_tickets_catalogue_empty_title,
        @StringRes val description: Int = R.string.tickets_tickets_catalogue_empty_description
    ) : TicketsProductsCatalogUiState

    sealed interface Error : TicketsProductsCatalogUiState {
        @get:DrawableRes val image: Int
        @get:StringRes val title: Int
        @get:StringRes val description: Int
        val primaryButton: RssButtonUiModel

        @Stable
        data class CardFull(
            override val image: Int = R.drawable.img_tickets_write_pass_ok,
            override val title: Int = R.string.tickets_tickets_catalogue_full_title,
            override val description: Int = R.string.tickets_tickets_catalogue_full_description,
            override val primaryButton: RssButtonUiModel
        ) : Error

        @Stable
        data class Categories(
            override val image: Int = R.drawable.img_magnifier,
            override val title: Int = R.string.common_error_happened,
            override val description: Int = R.string.tickets_tickets_catalogue_error_description,
            override val primaryButton: RssButtonUiModel
        ) : Error

        @Stable
        data class Products(
            override val image: Int = R.drawable.img_magnifier,
            override val title: Int = R.string.common_error_happened,
            override val description: Int = R.string.tickets_tickets_catalogue_error_description,
            override val primaryButton: RssButtonUiModel
        ) : Error
    }
}

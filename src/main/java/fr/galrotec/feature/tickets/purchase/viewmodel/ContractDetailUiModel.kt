/*
 * Holds display data for a contract detail screen: a string-resource title, plus an optional
 * subtitle, validity, zones, product header and quantity, each possibly null; showFaq defaults to
 * false.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel

import androidx.annotation.StringRes
import fr.galrotec.library.core.model.TextContent

data class ContractDetailUiModel(
    @StringRes val descriptionTitle: Int,
    val descriptionSubTitle: String?,
    val validity: SectionDetail?,
    val zones: TextContent?,
    val productHeader: ProductHeader?,
    val quantity: SectionDetail?,
    val showFaq: Boolean = false
) {
    data class ProductHeader(
        val title: String,
        val imageRes: Int
    )

    data class SectionDetail(
        val title: TextContent,
        val content: TextContent
    )
}

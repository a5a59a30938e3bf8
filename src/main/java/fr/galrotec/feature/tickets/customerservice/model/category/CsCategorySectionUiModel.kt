package fr.galrotec.feature.tickets.customerservice.model.category

import androidx.annotation.StringRes

/**
 * CS Category section
 */
data class CsCategorySectionUiModel(
    @StringRes val sectionTitleResId: Int,
    val categories: List<CsCategoryItemUiModel>
)

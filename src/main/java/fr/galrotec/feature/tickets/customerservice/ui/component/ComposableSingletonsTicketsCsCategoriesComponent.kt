/*
 * Holds two fixed composable lambdas. One renders CsCategoriesSection with a single visible,
 * non-mandatory INSTALLATION category, a selection callback that ignores its argument, and a
 * resource title for the "others" group. The other renders CsCategoriesFaq with no arguments.
 */
package fr.galrotec.feature.tickets.customerservice.ui.component

import androidx.compose.runtime.Composable
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel

@Composable
private fun categoriesSectionContent() {
    CsCategoriesSection(
        categories = listOf(
            CsCategoryItemUiModel(
                type = CsCategoryDematTypeDomain.INSTALLATION,
                nameRes = R.string.tickets_troubleshooting_installation_title,
                isMandatory = false,
                isVisible = true,
                isSolutionFound = false,
            ),
        ),
        onCategorySelected = { it -> },
        othersTitleRes = R.string.tickets_troubleshooting_section_demat_others_title,
    )
}

/**
 * A top-level val is created once, so every caller gets this same lambda instance rather than a
 * new one per use.
 */
internal val categoriesSectionLambda: @Composable () -> Unit = { categoriesSectionContent() }

@Composable
private fun faqContent() {
    CsCategoriesFaq()
}

internal val faqLambda: @Composable () -> Unit = { faqContent() }

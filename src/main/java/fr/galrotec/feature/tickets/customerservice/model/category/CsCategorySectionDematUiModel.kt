/*
 * Screen state for three optional category sections, plus a loading flag.
 */
package fr.galrotec.feature.tickets.customerservice.model.category

/**
 * The defaults give the initial state, which is loading with every section null.
 */
data class CsCategorySectionDematUiModel(
    val isLoading: Boolean = true,
    val technical: CsCategorySectionUiModel? = null,
    val saveRestore: CsCategorySectionUiModel? = null,
    val others: CsCategorySectionUiModel? = null
)

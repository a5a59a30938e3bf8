/*
 * A callable that asks the view model to open quantity selection for one quantity group, passing
 * only that group's type.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import fr.galrotec.feature.tickets.catalog.model.ProductDetailQuantitiesUiModel

class QtyOptionIntentAction internal constructor(
    private val viewModel: TicketsCatalogProductDetailViewModel,
    private val quantities: ProductDetailQuantitiesUiModel,
) : () -> Unit {
    fun dispatch() {
        viewModel.sendIntent(TicketsCatalogProductDetailViewModel.UiAction.UserRequestChangeQtyOption(quantities.type))
    }

    override fun invoke() {
        dispatch()
    }
}

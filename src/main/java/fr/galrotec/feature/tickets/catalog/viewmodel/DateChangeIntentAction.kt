/*
 * A no-argument callable for the date control: it announces the selected date for accessibility,
 * then sends the day-change request intent to the view model.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.ProductDetailUiModel

class DateChangeIntentAction internal constructor(
    private val viewModel: TicketsCatalogProductDetailViewModel,
    private val productDetail: ProductDetailUiModel,
) : () -> Unit {
    fun dispatch() {
        // The announced date is the one in the model given at construction, not any date chosen
        // later.
        viewModel.accessibilityEventManager.sendAccessibilityAnnouncementEvent(
            viewModel.appContext.getString(
                R.string.tickets_tickets_details_date_accessibility,
                productDetail.selectedDate,
            ),
        )

        viewModel.sendIntent(TicketsCatalogProductDetailViewModel.UiAction.UserRequestChangeDayDate)
    }

    override fun invoke() {
        dispatch()
    }
}

/*
 * A suspending dispatcher that maps each view-model intent to its work: screen tracking, product
 * loading, preparing selection lists, or emitting one-shot events on the view model's event flow.
 * Each navigation intent is forwarded as the matching UI event, with any URL passed through
 * unchanged.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailViewModel.UiAction
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailViewModel.UiEvent

internal suspend fun TicketsCatalogProductDetailViewModel.runUiAction(action: UiAction) {
    when (action) {
        UiAction.ScreenShown -> {
            ticketsCatalogTracker.trackCatalogProductScreenView()
        }

        UiAction.InitData -> initProduct()

        UiAction.UserRequestChangeZoneOption -> prepareZonesForSelection()

        is UiAction.UserSelectedOption -> handleUserSelectedOption(action.selectedOption)

        UiAction.UserBuyClicked -> {
            // When userOptions is null the buy click is ignored; otherwise tracking, saving the
            // selection and navigating to the basket run in that order.
            userOptions?.let {
                trackOnBuyClicked(it.productTitle)
                setUserProductSelectionUseCase(it)
                _uiEvent.emit(UiEvent.NavigateToProductBasket(isDemat, articleCodeId))
            }
        }

        UiAction.UserRequestChangeDayDate -> prepareDailyDatesForSelection()

        is UiAction.UserSelectedDate -> selectDay(action.selectedDay)

        is UiAction.UserRequestChangeQtyOption -> prepareQtyForSelection(action.qtyType)

        UiAction.NavigateBack -> _uiEvent.emit(UiEvent.NavigateBack)

        UiAction.NavigateToZonePlan -> _uiEvent.emit(UiEvent.NavigateToZonePlan)

        is UiAction.NavigateToReportIssue -> _uiEvent.emit(UiEvent.NavigateToReportIssue(action.url))

        is UiAction.NavigateToLearnMore -> _uiEvent.emit(UiEvent.NavigateToLearnMore(action.url))
    }
}

/*
 * Maps the saved-contracts domain model into the list items shown on the save-contracts screen. It
 * relies on the shared contract mappers for the title, subtitle and two detail lines. It also
 * resolves the item image from the contract's product id through ContractTariff. The language of
 * the current locale is read at mapping time, so the output follows whatever locale is active when
 * the call is made.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup.mapper

import android.content.Context

import fr.galrotec.domain.tickets.models.TicketsSaveContractsDomain
import fr.galrotec.feature.tickets.catalog.model.toImageResId
import fr.galrotec.feature.tickets.common.model.TicketsContractUiModel
import fr.galrotec.feature.tickets.common.ui.mappers.getContractDetailLine1
import fr.galrotec.feature.tickets.common.ui.mappers.getContractDetailLine2
import fr.galrotec.feature.tickets.common.ui.mappers.getContractSubTitle
import fr.galrotec.feature.tickets.common.ui.mappers.getContractTitle
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.tickets.common.core.model.ContractTariff

/**
 * Produces one UI item per saved contract, in the same order, so an empty savedContracts gives an
 * empty list. Items are never grayed out.
 */
fun TicketsSaveContractsDomain.toUiModel(
    context: Context,
    timeRepository: TimeRepository
): List<TicketsContractUiModel> {
    return savedContracts.map { contract ->
        TicketsContractUiModel(
            image = ContractTariff.fromProductId(contract.productId).toImageResId(),
            title = getContractTitle(
                context,
                contract.title,
                contract.daysCount,
                Locales.current.language
            ),
            subTitle = getContractSubTitle(context, contract.zones),
            detailLine1 = getContractDetailLine1(
                context,
                timeRepository,
                contract.quantity,
                contract.dates?.start,
                contract.type == TicketsSaveContractsDomain.SavedContract.Type.AWAITING_ACTIVATION
            ),
            detailLine2 = getContractDetailLine2(
                context,
                timeRepository,
                days = contract.quantity,
                startDateTime = contract.dates?.start,
                endDateTime = contract.dates?.end,
                isContractAwaitingValidation = contract.type == TicketsSaveContractsDomain.SavedContract.Type.AWAITING_ACTIVATION
            ),
            isGrayedOut = false
        )
    }
}

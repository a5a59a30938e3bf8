package fr.galrotec.feature.tickets.customerservice.model.category

import fr.galrotec.feature.tickets.customerservice.model.category.TicketsCsCategory.TicketsCsCategoryDemat
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundType

/**
 * [RemoteTicketsCustomerServiceRefundType] getter for [TicketsCsCategoryDemat]
 */
val TicketsCsCategoryDemat.refundType: RemoteTicketsCustomerServiceRefundType?
    get() = when (this) {
        // Only these two categories map to a refund type; every other category yields null, which
        // callers must handle.
        TicketsCsCategoryDemat.VALIDATION -> RemoteTicketsCustomerServiceRefundType.DYSFUNCTION_VALIDATION
        TicketsCsCategoryDemat.UNUSED -> RemoteTicketsCustomerServiceRefundType.USER_REQUEST
        else -> null
    }

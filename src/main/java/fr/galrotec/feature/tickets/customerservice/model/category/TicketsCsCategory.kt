/*
 * Maps the two customer-service category types that carry a refund reason, validation and unused,
 * onto the remote refund type; every other category type gives null, so callers must handle the
 * no-refund case.
 */
package fr.galrotec.feature.tickets.customerservice.model.category

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundType

/**
 * [RemoteTicketsCustomerServiceRefundType] getter for [CsCategoryDematTypeDomain]
 */
val CsCategoryDematTypeDomain.refundType: RemoteTicketsCustomerServiceRefundType?
    get() = when (this) {
        CsCategoryDematTypeDomain.VALIDATION -> RemoteTicketsCustomerServiceRefundType.DYSFUNCTION_VALIDATION
        CsCategoryDematTypeDomain.UNUSED -> RemoteTicketsCustomerServiceRefundType.USER_REQUEST
        else -> null
    }

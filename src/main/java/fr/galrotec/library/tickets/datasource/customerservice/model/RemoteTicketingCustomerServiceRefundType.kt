/*
 * Refund reasons sent in refund requests; Jackson writes each as its key string, not its constant
 * name.
 */
package fr.galrotec.library.tickets.datasource.customerservice.model

import com.fasterxml.jackson.annotation.JsonValue

enum class RemoteTicketingCustomerServiceRefundType(
    @get:JsonValue val key: String
) {
    USER_REQUEST("UserRequest"),
    DYSFUNCTION_VALIDATION("DysfunctionValidation")
}

package fr.galrotec.library.tickets.data.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoicesBillingStatusDomain
import fr.galrotec.library.tickets.data.nlp.mapper.toDomain
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionInvoiceResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionInvoicesBillingPeriod
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionInvoicesBillingStatus
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionReceiptResponse
import kotlin.time.Instant
import kotlinx.datetime.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Test

/** A month's bill and travel proof of the NL+ documents, as the service sends them. */
class NlpInvoicesAndReceiptsMapperTest {

    @Test
    fun `a month's bill and travel proof become that month's invoice and receipt`() {
        // The !! makes the test fail at once with a NullPointerException if the mapper returns
        // null for this response.
        val bill = RemoteTicketsNlpSubscriptionInvoiceResponse(
            5102231, RemoteTicketsNlpSubscriptionInvoicesBillingPeriod("2026-10-01T00:00:00Z", "2026-10-31T00:00:00Z"), 430,
            "F5102231-202610", "2026-10-31T00:00:00Z", null, RemoteTicketsNlpSubscriptionInvoicesBillingStatus.EMITTED,
        ).toDomain()!!
        // The receipt's period arrives as month/year text, so "10/2026" must map to
        // YearMonth(2026, 10).
        val proof = RemoteTicketsNlpSubscriptionReceiptResponse(5102231, "10/2026", "J5102231-202610", "2026-10-28T00:00:00Z").toDomain()!!

        assertEquals(YearMonth(2026, 10), proof.period)
        // Only the period's first day is checked, against the same ISO-8601 UTC text the response
        // carried.
        assertEquals(Instant.parse("2026-10-01T00:00:00Z"), bill.billingPeriod.firstDay)
        assertEquals(NlpSubscriptionInvoicesBillingStatusDomain.EMITTED, bill.status)
    }
}

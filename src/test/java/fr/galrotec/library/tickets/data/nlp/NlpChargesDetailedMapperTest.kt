package fr.galrotec.library.tickets.data.nlp

import fr.galrotec.library.tickets.data.nlp.mapper.toDomain
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionChargesDetailedResponse
import kotlin.time.Instant
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The NL+ usage tracking's month of journeys, as the service sends it. */
class NlpChargesDetailedMapperTest {

    @Test
    fun `a month's journeys with offset instants become the usage tracking's journeys`() {
        val journeys = Json.decodeFromString<RemoteTicketsNlpSubscriptionChargesDetailedResponse>(
            """{"journeys": [{"beginDate": "2026-12-02T08:15:00+01:00", "journeyAmount": 215, "discountReason": "NON_ABATTU",
               "travels": [{"beginDate": "2026-12-02T08:15:00+01:00", "beginStation": "Étoile Nord", "endStation": "Concorde Royale",
               "pricingMode": "METRO"}]}]}""",
        ).toDomain()!!

        // The +01:00 offset is applied, so 08:15 local time becomes 07:15 UTC.
        assertEquals(Instant.parse("2026-12-02T07:15:00Z"), journeys.single().beginDate)
        // Each entry of travels becomes one of the journey's segments.
        assertEquals("Concorde Royale", journeys.single().segments.single().endStation)
    }
}

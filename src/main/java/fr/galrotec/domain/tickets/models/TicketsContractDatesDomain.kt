/*
 * Pairs a start and end Instant; as a plain class, equality compares references, and nothing
 * checks that start precedes end.
 */
package fr.galrotec.domain.tickets.models

import kotlin.time.Instant

class TicketsContractDatesDomain(
    val start: Instant,
    val end: Instant
)

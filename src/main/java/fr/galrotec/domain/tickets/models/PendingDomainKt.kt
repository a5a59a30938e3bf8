/*
 * Converts event name strings to PendingOperationType values, one per input, in the same order.
 */
@file:JvmName("PendingDomainKt")

package fr.galrotec.domain.tickets.models

private fun findOperationTypeByEventName(eventName: String): PendingOperationType {
    // Unmatched names fall back to OTHER rather than failing.
    return PendingOperationType.entries.find { type -> type.eventName == eventName } ?: PendingOperationType.OTHER
}

fun List<String>.toPendingOperationTypes() = map { type -> findOperationTypeByEventName(type) }

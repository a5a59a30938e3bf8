/*
 * Customer-service dump outcome: either the optional file content with a field map, or the
 * exception raised instead.
 */
package fr.galrotec.library.tickets.data.customerservice.model.dump

/**
 * Resulat d'un dump pour service client
 */
sealed class TicketsCustomerServiceDumpResult {
    data class Success(
        val dumpFileContent: String?,
        val dumpFields: Map<String, String>,
    ) : TicketsCustomerServiceDumpResult()

    data class Error(val exception: Exception) : TicketsCustomerServiceDumpResult()
}

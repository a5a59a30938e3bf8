package fr.galrotec.library.tickets.datasource.ugap.model


/**
 * Outcome of binding the tickets SDK service: Failure carries the SDK status, or null on a timeout
 * or an exception while binding.
 */
sealed class ServiceBindingResult {
    data object Bound : ServiceBindingResult()
    data class Failure(val failure: com.cysafen.sdk.ugap.common.entrypoint.Failure?) : ServiceBindingResult()
}

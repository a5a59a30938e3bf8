/*
 * Throwable payment failures, both singletons: a generic one and a vehicle-unavailable one.
 */
package fr.galrotec.library.maas.data.payment.domain.usecase

sealed class PaymentException : Throwable() {
    object GenericException : PaymentException()
    object VehicleNotAvailableException : PaymentException()
}

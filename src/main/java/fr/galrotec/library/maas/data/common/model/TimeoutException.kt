/*
 * A closed set of singleton throwables, one for each ride or payment step that can time out.
 */
package fr.galrotec.library.maas.data.common.model

sealed class TimeoutException : Throwable() {
    object ConfirmPaymentTimeoutException : TimeoutException()
    object EndRideTimeoutException : TimeoutException()
    object VfHCancelRideTimeoutException : TimeoutException()
}

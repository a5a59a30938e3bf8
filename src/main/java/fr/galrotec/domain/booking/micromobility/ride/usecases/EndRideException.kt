/*
 * Each end-ride failure is a singleton Throwable subtype, so a `when` over EndRideException can
 * cover every case without an else branch.
 */
package fr.galrotec.domain.booking.micromobility.ride.usecases

sealed class EndRideException : Throwable() {
    object NotReachableException : EndRideException()
    object FullCapacityException : EndRideException()
    object NotLockedException : EndRideException()
    object OutOfParkingZoneException : EndRideException()
    object GenericException : EndRideException()
}

/*
 * Outcome of a remote device call: success, or the failing throwable.
 */
package fr.galrotec.library.api.bff.auth.model

sealed class RemoteDeviceResult {

    data object Success : RemoteDeviceResult()

    data class Error(val exception: Throwable) : RemoteDeviceResult()

}

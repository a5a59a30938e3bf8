/*
 * A closed set of three permission states: Denied, Rationale and Granted.
 */
package fr.galrotec.designcompose.utils

sealed interface PermissionState {
    data object Denied : PermissionState
    data object Rationale : PermissionState
    data object Granted : PermissionState
}

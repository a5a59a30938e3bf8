/*
 * Lists the three outcomes a permission check reports: Denied, Granted or Rationale.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.utils

sealed interface PermissionState {
    data object Denied : PermissionState
    data object Granted : PermissionState
    data object Rationale : PermissionState
}

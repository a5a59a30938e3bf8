/*
 * Three outcomes of a permission check: granted, denied, or excluded, each a singleton object.
 */
package fr.galrotec.feature.tickets.common.manager

sealed class RequirementPermissionResult {
    object PermissionGranted : RequirementPermissionResult()
    object PermissionDenied : RequirementPermissionResult()
    object PermissionExcluded : RequirementPermissionResult()
}

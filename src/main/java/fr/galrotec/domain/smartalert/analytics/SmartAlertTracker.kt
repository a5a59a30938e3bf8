/*
 * Analytics hook with a single suspending call that tracks permissions for smart alerts.
 */
package fr.galrotec.domain.smartalert.analytics

interface SmartAlertTracker {
    suspend fun trackPermissions()
}

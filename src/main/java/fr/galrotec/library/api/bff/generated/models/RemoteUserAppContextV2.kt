/*
 * Serializable set of app contexts that kotlinx writes by constant name, so renaming a constant
 * changes its wire value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteUserAppContextV2 {
    LOGIN_PROFILE,
    LOGIN_SCHEDULES,
    LOGIN_ONBOARDING,
    LOGIN_TRAFFIC,
    LOGIN_NOTIFICATION,
    PROFILE,
    RIDE_BOOKING_VTC,
    RIDE_BOOKING_MICROMOBILITY,
}

/*
 * Serializable app contexts encoded by constant name, where decoding an unlisted name fails under
 * default settings.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteUserAppContextV3 {
    LOGIN_PROFILE,
    LOGIN_SCHEDULES,
    LOGIN_ONBOARDING,
    LOGIN_TRAFFIC,
    LOGIN_NOTIFICATION,
    PROFILE,
    RIDE_BOOKING_MICROMOBILITY,
}

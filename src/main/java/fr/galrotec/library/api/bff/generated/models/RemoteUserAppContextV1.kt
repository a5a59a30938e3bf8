/*
 * Lists the app contexts a RemoteUserVerificationV1 can carry, serialized by each constant's name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteUserAppContextV1 {
        LOGIN_PROFILE,
        LOGIN_ONBOARDING,
        LOGIN_TRAFFIC,
        LOGIN_NOTIFICATION,
        PROFILE,
        RIDE_BOOKING_VTC,
        RIDE_BOOKING_MICROMOBILITY
}

/*
 * Holds a user's profile: only the user ID is required, and every other field is nullable.
 */
package fr.galrotec.domain.authentication.models

import kotlin.time.Instant

data class UserDomain(
    val userId: String,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val birthDate: Instant?,
    val cellPhoneNumber: String?
)

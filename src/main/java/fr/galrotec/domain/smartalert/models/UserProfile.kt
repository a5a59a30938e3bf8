/*
 * Holds a user's profile, where the name, email and phone number each carry a separate
 * verification flag, so a value can be present but unverified.
 */
package fr.galrotec.domain.smartalert.models

import android.net.Uri

/**
 * Every text field, the address and the image URI may be null, but the verification and age flags
 * always hold a value.
 */
data class UserProfile(
    val firstName: String?,
    val lastName: String?,
    val nameVerified: Boolean,
    val email: String?,
    val emailVerified: Boolean,
    val phoneNumber: String?,
    val phoneNumberVerified: Boolean,
    val address: Address?,
    val locale: String?,
    val imageUrl: Uri?,
    val ageConfirmed: Boolean
)

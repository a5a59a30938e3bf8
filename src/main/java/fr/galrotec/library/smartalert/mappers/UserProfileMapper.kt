/*
 * Copies an account UserProfile field by field into the smart-alert one; the Address mapper turns
 * a missing or unconvertible address into null.
 */
package fr.galrotec.library.smartalert.mappers

import com.cyletec.model.domain.account.UserProfile

import fr.galrotec.domain.smartalert.models.UserProfile as SmartAlertUserProfile

fun UserProfile.toDomain(): SmartAlertUserProfile {
  return SmartAlertUserProfile(
    firstName,
    lastName,
    isNameVerified,
    email,
    isEmailVerified,
    phoneNumber,
    isPhoneNumberVerified,
    address?.toDomain(),
    locale,
    imageUrl,
    isAgeConfirmed
  )
}

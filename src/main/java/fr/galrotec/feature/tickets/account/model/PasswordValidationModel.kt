/*
 * Holds raw, possibly null password form inputs awaiting validation.
 */
package fr.galrotec.feature.tickets.account.model

data class PasswordValidationModel(
    val oldPassword: String?,
    val newPassword: String?,
    val newPasswordConfirmation: String?,
)

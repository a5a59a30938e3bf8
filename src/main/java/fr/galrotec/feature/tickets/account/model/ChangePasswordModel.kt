/*
 * Holds the old and new passwords for a password change request.
 */
package fr.galrotec.feature.tickets.account.model

data class ChangePasswordModel(
    val oldPassword: String,
    val newPassword: String,
)

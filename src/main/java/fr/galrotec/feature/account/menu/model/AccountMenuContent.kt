/*
 * Holds the state the account menu shows: identification, first name, app version.
 */
package fr.galrotec.feature.account.menu.model

data class AccountMenuContent(
    val isUserIdentified: Boolean,
    val userFirstName: String?,
    val appVersionName: String
)

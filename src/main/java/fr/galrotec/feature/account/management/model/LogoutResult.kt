/*
 * Models the loading, success and error states a logout attempt reports.
 */
package fr.galrotec.feature.account.management.model

sealed class LogoutResult {
    object Loading : LogoutResult()
    object Success : LogoutResult()
    object Error : LogoutResult()
}

/*
 * States a logout request can report: in progress, succeeded or failed.
 */
package fr.bramero.feature.account.management.model

sealed class LogoutResult {
  object Loading : LogoutResult()
  object Success : LogoutResult()
  object Error : LogoutResult()
}

/*
 * Singleton that keeps the latest logout reason for any class that injects it, starting as
 * InvalidToken.
 */
package fr.bramero.feature.account.management.repository

import fr.bramero.library.navigation.account.model.LogoutReason

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogoutReasonRepository @Inject constructor() {

  var reason: LogoutReason = LogoutReason.InvalidToken
}

/*
 * A single injected instance holds one mutable forced logout reason, which reads InvalidToken
 * until a caller assigns another.
 */
package fr.galrotec.feature.account.management.repository

import fr.galrotec.library.navigation.account.model.ForceLogoutReason

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogoutReasonRepository @Inject constructor() {

    var reason: ForceLogoutReason = ForceLogoutReason.InvalidToken
}

/*
 * Singleton holder for the account completion flow to launch next, which stays LoginProfile until
 * something overwrites it.
 */
package fr.bramero.feature.account.management.repository

import fr.bramero.library.navigation.extras.AccountCompletionFlowExtra

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountCompletionFlowRepository @Inject constructor() {
  var completionFlow: AccountCompletionFlowExtra = AccountCompletionFlowExtra.LoginProfile
}

/*
 * A single injected instance holds one mutable account completion flow, which reads LoginProfile
 * until a caller assigns another.
 */
package fr.galrotec.feature.account.management.repository

import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountCompletionFlowRepository @Inject constructor() {

    var completionFlow: AccountCompletionFlowExtra = AccountCompletionFlowExtra.LoginProfile
}

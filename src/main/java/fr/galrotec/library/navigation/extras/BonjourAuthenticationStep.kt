/*
 * Sealed Parcelable hierarchy of authentication steps, where data objects mark argument-free
 * states and data classes carry an authentication type, incentive feature or completion flow
 * extra.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class BonjourAuthenticationStep: Parcelable {

    @Parcelize
    data object Cancel: BonjourAuthenticationStep()
    
    /**
     * Login is the only step that holds an AuthenticationType.
     */
    @Parcelize
    data class Login(val authenticationType: AuthenticationType, val completionType: AccountCompletionFlowExtra): BonjourAuthenticationStep()
    
    @Parcelize
    data object AuthenticatedButNotCompleted: BonjourAuthenticationStep()
    
    @Parcelize
    data object AuthenticatedAndCompleted: BonjourAuthenticationStep()
    
    @Parcelize
    data object AccountDeleted: BonjourAuthenticationStep()
    
    @Parcelize
    data class Incentive(val feature: AccountIncentiveFeatureExtra, val completionType: AccountCompletionFlowExtra): BonjourAuthenticationStep()
    
    @Parcelize
    data class Completion(val completionType: AccountCompletionFlowExtra): BonjourAuthenticationStep()
}

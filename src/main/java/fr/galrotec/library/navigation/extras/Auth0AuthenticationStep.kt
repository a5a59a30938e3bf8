/*
 * Sealed, Parcelable set of steps an authentication flow can report. A step can travel in a Bundle
 * or navigation argument and be matched exhaustively with when. Three steps carry data: the login
 * type, a validation status with mail address, or an incentive feature.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Auth0AuthenticationStep : Parcelable {
    @Parcelize
    data object AccountDeleted : Auth0AuthenticationStep()

    @Parcelize
    data class Login(val authenticationType: Auth0AuthenticationType) : Auth0AuthenticationStep()

    @Parcelize
    data object AuthenticatedAndCompleted : Auth0AuthenticationStep()

    @Parcelize
    data object Completion : Auth0AuthenticationStep()

    @Parcelize
    data object EmailValidated : Auth0AuthenticationStep()

    @Parcelize
    data object Cancel : Auth0AuthenticationStep()

    @Parcelize
    data object AuthenticatedButNotCompleted : Auth0AuthenticationStep()

    @Parcelize
    data class Validation(val status: String, val mailAddress: String) :
        Auth0AuthenticationStep()

    @Parcelize
    data class Incentive(val feature: AccountIncentiveFeatureExtra) :
        Auth0AuthenticationStep()

}

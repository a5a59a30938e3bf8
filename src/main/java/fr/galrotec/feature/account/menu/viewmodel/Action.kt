/*
 * Actions for the screen: open the email opt-in, or authenticate at a given step.
 */
package fr.galrotec.feature.account.menu.viewmodel

import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep

sealed interface Action {
    data object OpenEmailOptIn : Action
    data class Authenticate(val step: BonjourAuthenticationStep) : Action
}

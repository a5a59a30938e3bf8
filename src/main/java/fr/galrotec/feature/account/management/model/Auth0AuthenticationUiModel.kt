/*
 * Holds the current authentication step and whether the offline error should show instead.
 */
package fr.galrotec.feature.account.management.model

import fr.galrotec.library.navigation.extras.Auth0AuthenticationStep

data class Auth0AuthenticationUiModel(
    val step: Auth0AuthenticationStep,
    val shouldDisplayOfflineNetwork: Boolean
)

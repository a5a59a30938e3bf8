/*
 * Parcelable holder for the starting authentication step, plus a string constant naming it as an
 * extra.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BonjourAuthenticationExtras(val initialAuthenticationStep: BonjourAuthenticationStep) : Parcelable {
    companion object {
        const val EXTRA_AUTH0_AUTHENTICATION = "extra_auth0_authentication"
    }
}

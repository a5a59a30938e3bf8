/*
 * Parcelable choice between login and signup, each with a lowercase string value.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Auth0AuthenticationType(val value: String) : Parcelable {
    LOGIN("login"),
    SIGNUP("signup")
}

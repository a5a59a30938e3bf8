/*
 * Parcelable enum pairing each authentication mode with a string value.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class AuthenticationType(val value: String): Parcelable {
    LOGIN("login"), SIGNUP("create")
}

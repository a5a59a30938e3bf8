/*
 * A Parcelable option for the account settings screen, holding a single value together with the
 * key for its extra.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class AccountSettingsExtra: Parcelable {
    OPTIN_EMAIL;

    companion object {
        const val KEY = "extra_account_settings"
    }
}

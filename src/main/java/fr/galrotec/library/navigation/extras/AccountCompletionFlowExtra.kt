/*
 * Lists the entry points of the account completion flow, each paired with a label string. It is
 * Parcelable so a value can travel inside an intent.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class AccountCompletionFlowExtra(val label: String) : Parcelable {
    /**
     * Labels differ from constant names (Traffic carries LOGIN_TRAFFIC), so renaming a constant
     * leaves its label unchanged.
     */
    UpdateProfile("PROFILE"),
    LoginProfile("LOGIN_PROFILE"),
    Traffic("LOGIN_TRAFFIC"),
    Notification("LOGIN_NOTIFICATION"),
    EmailOptIn("LOGIN_EMAIL_OPTIN"),
    OnBoarding("LOGIN_ONBOARDING"),
    Micromobility("RIDE_BOOKING_MICROMOBILITY");

    companion object {
        const val EXTRA_COMPLETION_FLOW = "extra_completion_flow"
    }
}

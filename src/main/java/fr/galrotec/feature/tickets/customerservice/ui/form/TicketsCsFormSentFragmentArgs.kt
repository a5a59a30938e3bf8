/*
 * Holds the one required "email" argument for the form-sent screen and converts it to and from the
 * two containers navigation uses, a Bundle and a SavedStateHandle. Both readers check first that
 * the key is present and then that its value is non-null, and throw IllegalArgumentException if
 * either check fails, so a built instance never carries a null email. All four methods use the
 * literal key "email", so renaming it in one place breaks the round trip.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 1)
data class TicketsCsFormSentFragmentArgs(
    val email: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketsCsFormSentFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // the bundle.
            bundle.classLoader = TicketsCsFormSentFragmentArgs::class.java.classLoader
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                // A key that is present but mapped to null is rejected with its own message, apart
                // from the missing-key case below.
                if (__email == null) {
                    throw IllegalArgumentException("""Argument "email" is marked as non-null but was passed a null value.""")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return TicketsCsFormSentFragmentArgs(__email)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsCsFormSentFragmentArgs {
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
                if (__email == null) {
                    throw IllegalArgumentException("""Argument "email" is marked as non-null but was passed a null value""")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return TicketsCsFormSentFragmentArgs(__email)
        }
    }
}

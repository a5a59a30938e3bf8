/*
 * Holds the onboarding fragment's one required argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "ticketRedirectionExtras". Writing checks at runtime whether
 * TicketRedirectionExtras implements Parcelable or Serializable to pick the storage call, and
 * throws UnsupportedOperationException if it implements neither. Reading applies the same type
 * check and throws IllegalArgumentException when the key is absent or maps to null. As a result,
 * whatever toBundle or toSavedStateHandle writes can be read back by the matching from method.
 */
package fr.galrotec.feature.tickets.account.ui.onboarding

import android.os.Bundle
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import fr.galrotec.library.navigation.extras.TicketRedirectionExtras

import java.io.Serializable

@StabilityInferred(parameters = 0)
public data class TicketsAccountOnboardingFragmentArgs(
    public val ticketRedirectionExtras: TicketRedirectionExtras,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at the declared class, not the instance, so every call takes the same
        // branch, and Parcelable is chosen if the type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
            result.putParcelable("ticketRedirectionExtras",
                    this.ticketRedirectionExtras as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
            result.putSerializable("ticketRedirectionExtras",
                    this.ticketRedirectionExtras as Serializable)
        } else {
            throw UnsupportedOperationException(TicketRedirectionExtras::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same key and the same type check as toBundle, so fromSavedStateHandle reads back
     * exactly what this stores.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
            result.set("ticketRedirectionExtras",
                    this.ticketRedirectionExtras as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
            result.set("ticketRedirectionExtras",
                    this.ticketRedirectionExtras as Serializable)
        } else {
            throw UnsupportedOperationException(TicketRedirectionExtras::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TicketsAccountOnboardingFragmentArgs {
            // Points the Bundle at this module's class loader before reading, so that a parcelled
            // TicketRedirectionExtras can be resolved when it is unparcelled.
            bundle.setClassLoader(TicketsAccountOnboardingFragmentArgs::class.java.classLoader)
            val __ticketRedirectionExtras : TicketRedirectionExtras?
            if (bundle.containsKey("ticketRedirectionExtras")) {
                // The type is checked only after the key is known to be present, so a missing key
                // is reported as IllegalArgumentException whatever the type is.
                if (Parcelable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java) ||
                        Serializable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
                    // Casting to the nullable type lets a stored null pass the cast, so it reaches
                    // the null check below. A value of some other type still fails here with
                    // ClassCastException.
                    __ticketRedirectionExtras =
                            bundle.get("ticketRedirectionExtras") as TicketRedirectionExtras?
                    if (__ticketRedirectionExtras == null) {
                        throw IllegalArgumentException(
                                "Argument \"ticketRedirectionExtras\" is marked as non-null but was passed a null value."
                                )
                    }
                } else {
                    throw UnsupportedOperationException(TicketRedirectionExtras::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // No default value exists for this argument, so a caller must always supply it.
                throw IllegalArgumentException(
                        "Required argument \"ticketRedirectionExtras\" is missing and does not have an android:defaultValue"
                        )
            }
            return TicketsAccountOnboardingFragmentArgs(__ticketRedirectionExtras)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TicketsAccountOnboardingFragmentArgs {
            val __ticketRedirectionExtras : TicketRedirectionExtras?
            if (savedStateHandle.contains("ticketRedirectionExtras")) {
                if (Parcelable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java) ||
                        Serializable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
                    // Reads the value as Any? and then casts it to the nullable type, with the
                    // same null handling as fromBundle.
                    __ticketRedirectionExtras =
                            savedStateHandle.get<Any?>("ticketRedirectionExtras") as TicketRedirectionExtras?
                    if (__ticketRedirectionExtras == null) {
                        throw IllegalArgumentException(
                                "Argument \"ticketRedirectionExtras\" is marked as non-null but was passed a null value"
                                )
                    }
                } else {
                    throw UnsupportedOperationException(TicketRedirectionExtras::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"ticketRedirectionExtras\" is missing and does not have an android:defaultValue"
                        )
            }
            // Every path that reaches this line has assigned a non-null value, because every other
            // path throws.
            return TicketsAccountOnboardingFragmentArgs(__ticketRedirectionExtras)
        }
    }
}

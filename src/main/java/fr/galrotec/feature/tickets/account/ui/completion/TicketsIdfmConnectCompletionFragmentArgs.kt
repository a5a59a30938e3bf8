/*
 * Carries the one required ticketRedirectionExtras navigation argument for the completion screen
 * and converts it to and from a Bundle or a SavedStateHandle, always under the key
 * "ticketRedirectionExtras". The writers, toBundle and toSavedStateHandle, choose how to store the
 * value by testing at runtime whether TicketRedirectionExtras implements Parcelable, then
 * Serializable. The readers, fromBundle and fromSavedStateHandle, check the same two types, reject
 * a missing key or a null value, and rebuild the data class. The key string must change in all
 * four places together, or values written on one side cannot be read on the other.
 */
package fr.galrotec.feature.tickets.account.ui.completion

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.library.navigation.extras.TicketRedirectionExtras
import java.io.Serializable

data class TicketsIdfmConnectCompletionFragmentArgs(
    val ticketRedirectionExtras: TicketRedirectionExtras
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is written with
        // putParcelable; once the check passes, the cast that follows cannot fail.
        if (Parcelable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
            result.putParcelable("ticketRedirectionExtras", this.ticketRedirectionExtras as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
            result.putSerializable("ticketRedirectionExtras",
                    this.ticketRedirectionExtras as Serializable)
        } else {
            // Reached only when the type implements neither interface; the test is on the class,
            // not the instance, so every call gives the same outcome.
            throw UnsupportedOperationException(TicketRedirectionExtras::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
            // Same branch order as toBundle, so both writers store the value as the same kind of
            // object.
            result.set("ticketRedirectionExtras", this.ticketRedirectionExtras as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
            result.set("ticketRedirectionExtras", this.ticketRedirectionExtras as Serializable)
        } else {
            throw UnsupportedOperationException(TicketRedirectionExtras::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketsIdfmConnectCompletionFragmentArgs {
            // Setting this class's loader lets the bundle unmarshal the extras class from app
            // code; without it, reading a Parcelable value can fail to find the class.
            bundle.setClassLoader(TicketsIdfmConnectCompletionFragmentArgs::class.java.classLoader)
            val __ticketRedirectionExtras : TicketRedirectionExtras?
            if (bundle.containsKey("ticketRedirectionExtras")) {
                if (Parcelable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java) ||
                        Serializable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
                    // The cast is to the nullable type, so a stored null gets past it and is
                    // rejected just below with an IllegalArgumentException, not a
                    // ClassCastException.
                    __ticketRedirectionExtras = bundle.get("ticketRedirectionExtras") as
                            TicketRedirectionExtras?
                    if (__ticketRedirectionExtras == null) {
                        throw IllegalArgumentException("Argument \"ticketRedirectionExtras\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(TicketRedirectionExtras::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key and a key holding null raise different IllegalArgumentException
                // messages, which shows which case happened.
                throw IllegalArgumentException("Required argument \"ticketRedirectionExtras\" is missing and does not have an android:defaultValue")
            }
            return TicketsIdfmConnectCompletionFragmentArgs(__ticketRedirectionExtras)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TicketsIdfmConnectCompletionFragmentArgs {
            var __ticketRedirectionExtras : TicketRedirectionExtras?
            if (savedStateHandle.contains("ticketRedirectionExtras")) {
                if (Parcelable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java) ||
                        Serializable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
                    __ticketRedirectionExtras = savedStateHandle.get<TicketRedirectionExtras?>("ticketRedirectionExtras")
                    if (__ticketRedirectionExtras == null) {
                        throw IllegalArgumentException("Argument \"ticketRedirectionExtras\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(TicketRedirectionExtras::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ticketRedirectionExtras\" is missing and does not have an android:defaultValue")
            }
            // Past the null check the local is smart-cast to non-null, which fits the non-null
            // constructor parameter.
            return TicketsIdfmConnectCompletionFragmentArgs(__ticketRedirectionExtras)
        }
    }
}

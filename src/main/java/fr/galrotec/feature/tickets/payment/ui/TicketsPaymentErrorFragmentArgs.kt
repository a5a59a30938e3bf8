/*
 * Packs and unpacks the one required navigation argument of the ticket payment error screen, a
 * TicketsPaymentErrorStatus, under the key "ticketsPaymentErrorStatus". toBundle and
 * toSavedStateHandle write it, and fromBundle and fromSavedStateHandle read it back, so all four
 * must keep using the same key string. Each path checks the status type at runtime, tries
 * Parcelable before Serializable, and throws UnsupportedOperationException if it is neither.
 * Reading throws IllegalArgumentException when the key is absent or holds null, because the
 * argument has no default.
 */
package fr.galrotec.feature.tickets.payment.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentErrorStatus
import java.io.Serializable

/**
 * The status is non-null, so an instance can only be built once a real value has been found.
 */
data class TicketsPaymentErrorFragmentArgs(
    val ticketsPaymentErrorStatus: TicketsPaymentErrorStatus
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable wins when the type implements both interfaces; an enum falls into the
        // Serializable branch because every Java enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)) {
            result.putParcelable("ticketsPaymentErrorStatus",
                this.ticketsPaymentErrorStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)) {
            result.putSerializable("ticketsPaymentErrorStatus", this.ticketsPaymentErrorStatus as
                    Serializable)
        } else {
            // Reached only when the status type implements neither interface, so no bundle is
            // returned.
            throw UnsupportedOperationException(TicketsPaymentErrorStatus::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // The handle is built from scratch, and fromSavedStateHandle can read this value back
        // under the same key.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)) {
            result.set("ticketsPaymentErrorStatus",
                this.ticketsPaymentErrorStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)) {
            result.set("ticketsPaymentErrorStatus", this.ticketsPaymentErrorStatus as
                    Serializable)
        } else {
            throw UnsupportedOperationException(TicketsPaymentErrorStatus::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketsPaymentErrorFragmentArgs {
            // Sets the loader before any read so that a Parcelable status can be unmarshalled with
            // this app's class loader.
            bundle.classLoader = TicketsPaymentErrorFragmentArgs::class.java.classLoader
            val __ticketsPaymentErrorStatus : TicketsPaymentErrorStatus?
            if (bundle.containsKey("ticketsPaymentErrorStatus")) {
                if (Parcelable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)
                    || Serializable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)) {
                    // bundle.get returns an untyped value, so a stored value of some other type
                    // fails this cast with ClassCastException rather than reaching the null check.
                    __ticketsPaymentErrorStatus = bundle.get("ticketsPaymentErrorStatus") as TicketsPaymentErrorStatus?
                } else {
                    throw UnsupportedOperationException(TicketsPaymentErrorStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // so the two cases give different messages.
                if (__ticketsPaymentErrorStatus == null) {
                    throw IllegalArgumentException("Argument \"ticketsPaymentErrorStatus\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ticketsPaymentErrorStatus\" is missing and does not have an android:defaultValue")
            }
            return TicketsPaymentErrorFragmentArgs(__ticketsPaymentErrorStatus)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TicketsPaymentErrorFragmentArgs {
            val __ticketsPaymentErrorStatus : TicketsPaymentErrorStatus?
            if (savedStateHandle.contains("ticketsPaymentErrorStatus")) {
                if (Parcelable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)
                    || Serializable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)) {
                    __ticketsPaymentErrorStatus =
                            savedStateHandle.get<TicketsPaymentErrorStatus?>("ticketsPaymentErrorStatus")
                } else {
                    throw UnsupportedOperationException(TicketsPaymentErrorStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // get returns null both for a stored null and for a value the handle cannot give
                // back as this type, and both cases end here.
                if (__ticketsPaymentErrorStatus == null) {
                    throw IllegalArgumentException("Argument \"ticketsPaymentErrorStatus\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ticketsPaymentErrorStatus\" is missing and does not have an android:defaultValue")
            }
            return TicketsPaymentErrorFragmentArgs(__ticketsPaymentErrorStatus)
        }
    }
}

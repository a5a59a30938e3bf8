/*
 * Holds the one required "details" argument of the contract-detail destination and converts it to
 * and from a Bundle or a SavedStateHandle, always under the key "details". Each conversion checks
 * at run time whether TicketsHomeContractItemValue implements Parcelable, then Serializable, and
 * stores or reads the value that way. If it implements neither, every method throws
 * UnsupportedOperationException. The from-methods throw IllegalArgumentException when the key is
 * absent or holds null. A round trip works only because the writing and reading sides share that
 * key.
 */
package fr.galrotec.feature.tickets.purchase.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.feature.tickets.purchase.ui.model.TicketsHomeContractItemValue
import java.io.Serializable

data class TicketsHomeContractDetailFragmentArgs(
    val details: TicketsHomeContractItemValue
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable and never reaches the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(TicketsHomeContractItemValue::class.java)) {
            result.putParcelable("details", this.details as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketsHomeContractItemValue::class.java)) {
            result.putSerializable("details", this.details as Serializable)
        } else {
            throw UnsupportedOperationException(
                TicketsHomeContractItemValue::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TicketsHomeContractItemValue::class.java)) {
            result.set("details", this.details as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketsHomeContractItemValue::class.java)) {
            result.set("details", this.details as Serializable)
        } else {
            throw UnsupportedOperationException(
                TicketsHomeContractItemValue::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketsHomeContractDetailFragmentArgs {
            // The class loader is set before any value is read, so the Bundle can rebuild the
            // details object with this module's loader.
            bundle.classLoader = TicketsHomeContractDetailFragmentArgs::class.java.classLoader
            // This only checks that the key is present. A key mapped to null passes here and fails
            // at the null check further down.
            if (!bundle.containsKey("details")) {
                throw IllegalArgumentException("Required argument \"details\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(TicketsHomeContractItemValue::class.java) &&
                !Serializable::class.java.isAssignableFrom(TicketsHomeContractItemValue::class.java)
            ) {
                throw UnsupportedOperationException(
                    TicketsHomeContractItemValue::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // The cast is to a nullable type, so a stored null reaches the elvis throw instead
                // of failing the cast. A value of another type still fails with
                // ClassCastException.
                val details = bundle["details"] as TicketsHomeContractItemValue?
                    ?: throw IllegalArgumentException("Argument \"details\" is marked as non-null but was passed a null value.")
               return TicketsHomeContractDetailFragmentArgs(details)
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsHomeContractDetailFragmentArgs {
            // contains tests only for the key, so, as in fromBundle, a null value is rejected by
            // the elvis throw below.
            if (!savedStateHandle.contains("details")) {
                throw IllegalArgumentException("Required argument \"details\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(TicketsHomeContractItemValue::class.java) &&
                !Serializable::class.java.isAssignableFrom(TicketsHomeContractItemValue::class.java)
            ) {
                throw UnsupportedOperationException(
                    TicketsHomeContractItemValue::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // The same nullable cast lets a stored null reach the IllegalArgumentException,
                // and a value of any other type fails the cast.
                val details = savedStateHandle["details"] as TicketsHomeContractItemValue?
                    ?: throw IllegalArgumentException("Argument \"details\" is marked as non-null but was passed a null value")
                
                return TicketsHomeContractDetailFragmentArgs(details)
            }
        }
    }
}

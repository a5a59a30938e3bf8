/*
 * Converts the one required navigation argument, params, between a typed value and its stored form
 * in a Bundle or a SavedStateHandle, always under the key "params". The two to-methods write the
 * value and the two from-methods read it back, so the key and the type checks must match on both
 * sides. The storage path is chosen from the declared class of CsMissingContractSummaryArgs, not
 * from the runtime instance: Parcelable is tried first, then Serializable, and any other type
 * throws UnsupportedOperationException. On reading, a missing key or a null value throws
 * IllegalArgumentException, because no default value exists.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import java.io.Serializable

data class TicketsCsMissingContractSummaryFragmentArgs(
    public val params: CsMissingContractSummaryArgs
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java)) {
            result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java)) {
            result.putSerializable("params", this.params as Serializable)
        } else {
            throw UnsupportedOperationException(CsMissingContractSummaryArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java)) {
            // Same key and same type order as toBundle, so fromSavedStateHandle can read what this
            // writes.
            result.set("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java)) {
            result.set("params", this.params as Serializable)
        } else {
            throw UnsupportedOperationException(CsMissingContractSummaryArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TicketsCsMissingContractSummaryFragmentArgs {
            // Setting this class loader lets the Bundle unparcel classes from this module when the
            // value is read below.
            bundle.setClassLoader(TicketsCsMissingContractSummaryFragmentArgs::class.java.classLoader)
            val __params : CsMissingContractSummaryArgs?
            if (bundle.containsKey("params")) {
                if (Parcelable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java)) {
                    // The cast is to a nullable type, so a stored null passes here and is reported
                    // by the explicit null check below. A value of another type fails here with a
                    // cast error.
                    __params = bundle.get("params") as CsMissingContractSummaryArgs?
                } else {
                    throw UnsupportedOperationException(CsMissingContractSummaryArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is still rejected, because the constructor
                // needs a non-null params.
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no fallback value, so every caller that navigates here must put params.
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return TicketsCsMissingContractSummaryFragmentArgs(__params)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TicketsCsMissingContractSummaryFragmentArgs {
            val __params : CsMissingContractSummaryArgs?
            if (savedStateHandle.contains("params")) {
                if (Parcelable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(CsMissingContractSummaryArgs::class.java)) {
                    __params = savedStateHandle.get<CsMissingContractSummaryArgs?>("params") 
                } else {
                    throw UnsupportedOperationException(CsMissingContractSummaryArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return TicketsCsMissingContractSummaryFragmentArgs(__params)
        }
    }
}

/*
 * Holds the required, non-null params argument of the feature access requirements screen and
 * converts it to and from a Bundle or a SavedStateHandle under the key "params". The writers check
 * FeatureAccessRequirements at runtime, pick Parcelable first, then Serializable, and throw
 * UnsupportedOperationException if it is neither. The readers check the same interfaces, then
 * reject both an absent key and a null value with IllegalArgumentException, so a built instance
 * always holds real params. The fragment obtains this class through navArgs and reads its theme
 * from params.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirements
import java.io.Serializable

data class TicketsFeatureAccessRequirementsFragmentArgs(
    val params: FeatureAccessRequirements
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(FeatureAccessRequirements::class.java)) {
            // The cast is to non-null Parcelable, since params can never be null here.
            putParcelable("params", this@TicketsFeatureAccessRequirementsFragmentArgs.params as
                    Parcelable)
        } else
        if (Serializable::class.java.isAssignableFrom(FeatureAccessRequirements::class.java)) {
            putSerializable("params",
                    this@TicketsFeatureAccessRequirementsFragmentArgs.params as Serializable)
        } else {
            throw UnsupportedOperationException(FeatureAccessRequirements::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        if (Parcelable::class.java.isAssignableFrom(FeatureAccessRequirements::class.java)) {
            it["params"] = this@TicketsFeatureAccessRequirementsFragmentArgs.params as
                    Parcelable
        } else
        if (Serializable::class.java.isAssignableFrom(FeatureAccessRequirements::class.java)) {
            it["params"] = this@TicketsFeatureAccessRequirementsFragmentArgs.params as
                    Serializable
        } else {
            throw UnsupportedOperationException(FeatureAccessRequirements::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketsFeatureAccessRequirementsFragmentArgs {
            // The bundle needs this class loader to rebuild the FeatureAccessRequirements instance
            // from its stored form.
            bundle.classLoader = TicketsFeatureAccessRequirementsFragmentArgs::class.java.classLoader
            val __params : FeatureAccessRequirements?
            if (bundle.containsKey("params")) {
                if (Parcelable::class.java.isAssignableFrom(FeatureAccessRequirements::class.java) ||
                        Serializable::class.java.isAssignableFrom(FeatureAccessRequirements::class.java)) {
                    // The nullable cast lets an explicit null through so the check below can
                    // report it; a value of another type fails with ClassCastException.
                    __params = bundle.get("params") as FeatureAccessRequirements?
                } else {
                    throw UnsupportedOperationException(FeatureAccessRequirements::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This check separates a present-but-null key from a missing one: the first throws
                // here, the second falls to the else branch below.
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return TicketsFeatureAccessRequirementsFragmentArgs(__params)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TicketsFeatureAccessRequirementsFragmentArgs {
            // Same rules as fromBundle: a missing key or a stored null both end in
            // IllegalArgumentException.
            val __params : FeatureAccessRequirements?
            if (savedStateHandle.contains("params")) {
                if (Parcelable::class.java.isAssignableFrom(FeatureAccessRequirements::class.java) ||
                        Serializable::class.java.isAssignableFrom(FeatureAccessRequirements::class.java)) {
                    __params = savedStateHandle.get<FeatureAccessRequirements?>("params")
                } else {
                    throw UnsupportedOperationException(FeatureAccessRequirements::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return TicketsFeatureAccessRequirementsFragmentArgs(__params)
        }
    }
}

/*
 * Carries the single nullable sourceType argument of the setup form screen and moves it between a
 * Bundle, a SavedStateHandle and this data class. toBundle and toSavedStateHandle write it under
 * the key "sourceType", and fromBundle and fromSavedStateHandle read it back from that same key,
 * so the key string must match on all four paths. Each method checks at runtime whether
 * SourceTypeDomain is Parcelable or Serializable and throws UnsupportedOperationException when it
 * is neither; a Kotlin enum passes as Serializable.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import java.io.Serializable

/**
 * Null is a valid sourceType: the readers accept a present key holding null, and only an absent
 * key is rejected.
 */
data class TicketsCsSetupFormFragmentArgs(
    val sourceType: SourceTypeDomain?
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        // Parcelable is tried first, so a type implementing both interfaces is written with
        // putParcelable; the key is written even when sourceType is null.
        if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
            putParcelable("sourceType", this@TicketsCsSetupFormFragmentArgs.sourceType as Parcelable?)
        } else
        if (Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
            putSerializable("sourceType", this@TicketsCsSetupFormFragmentArgs.sourceType as Serializable?)
        } else {
            throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
            it["sourceType"] =
                    this@TicketsCsSetupFormFragmentArgs.sourceType as Parcelable?
        } else
        if (Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
            it["sourceType"] =
                    this@TicketsCsSetupFormFragmentArgs.sourceType as Serializable?
        } else {
            throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketsCsSetupFormFragmentArgs {
            // The class loader is set before reading so the bundle can rebuild a SourceTypeDomain
            // value from its stored form.
            bundle.classLoader = TicketsCsSetupFormFragmentArgs::class.java.classLoader
            val __sourceType : SourceTypeDomain?
            if (bundle.containsKey("sourceType")) {
                if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java) ||
                        Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
                    // A value of another type under this key fails the cast with
                    // ClassCastException rather than an IllegalArgumentException.
                    __sourceType = bundle.get("sourceType") as SourceTypeDomain?
                } else {
                    throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error even though null is allowed, so writers must always
                // put the key, as toBundle does.
                throw IllegalArgumentException("Required argument \"sourceType\" is missing and does not have an android:defaultValue")
            }
            return TicketsCsSetupFormFragmentArgs(__sourceType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsCsSetupFormFragmentArgs {
            val __sourceType : SourceTypeDomain?
            if (savedStateHandle.contains("sourceType")) {
                if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java) ||
                        Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
                    __sourceType = savedStateHandle.get<SourceTypeDomain?>("sourceType")
                } else {
                    throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sourceType\" is missing and does not have an android:defaultValue")
            }
            return TicketsCsSetupFormFragmentArgs(__sourceType)
        }
    }
}

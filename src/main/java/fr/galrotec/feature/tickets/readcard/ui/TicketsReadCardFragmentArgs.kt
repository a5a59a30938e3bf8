/*
 * Carries the ticketsStyle navigation argument for the read-card fragment and converts it to and
 * from a Bundle or a SavedStateHandle. The writers pick Parcelable or Serializable storage by
 * checking at run time which interface StatusBarStyle implements, and throw if it implements
 * neither. The readers require the key to be present and its value non-null, and throw
 * IllegalArgumentException otherwise. A missing argument therefore fails as soon as the args are
 * built, not later inside the fragment.
 */
package fr.galrotec.feature.tickets.readcard.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.library.design.model.StatusBarStyle
import java.io.Serializable

data class TicketsReadCardFragmentArgs(val ticketsStyle: StatusBarStyle) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(StatusBarStyle::class.java)) {
            result.putParcelable("ticketsStyle", this.ticketsStyle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StatusBarStyle::class.java)) {
            result.putSerializable("ticketsStyle", this.ticketsStyle as Serializable)
        } else {
            throw UnsupportedOperationException("${StatusBarStyle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Mirrors toBundle, so a style written here reads back through fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(StatusBarStyle::class.java)) {
            result.set("ticketsStyle", this.ticketsStyle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StatusBarStyle::class.java)) {
            result.set("ticketsStyle", this.ticketsStyle as Serializable)
        } else {
            throw UnsupportedOperationException("${StatusBarStyle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketsReadCardFragmentArgs {
            // The class loader is set before reading so that a Parcelable StatusBarStyle can be
            // unmarshalled.
            bundle.classLoader = TicketsReadCardFragmentArgs::class.java.classLoader
            val __ticketsStyle: StatusBarStyle?
            if (bundle.containsKey("ticketsStyle")) {
                // This repeats the capability check made when writing; enums are Serializable, so
                // they pass it.
                if (!Parcelable::class.java.isAssignableFrom(StatusBarStyle::class.java) && !Serializable::class.java.isAssignableFrom(StatusBarStyle::class.java)) {
                    throw UnsupportedOperationException("${StatusBarStyle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // The untyped get works for either storage form; the cast fails if the key holds a
                // value of another type.
                __ticketsStyle = bundle.get("ticketsStyle") as StatusBarStyle?
                if (__ticketsStyle == null) {
                    throw IllegalArgumentException("Argument \"ticketsStyle\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so an absent key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"ticketsStyle\" is missing and does not have an android:defaultValue")
            }
            return TicketsReadCardFragmentArgs(__ticketsStyle)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsReadCardFragmentArgs {
            val __ticketsStyle: StatusBarStyle?
            if (savedStateHandle.contains("ticketsStyle")) {
                if (!Parcelable::class.java.isAssignableFrom(StatusBarStyle::class.java) && !Serializable::class.java.isAssignableFrom(StatusBarStyle::class.java)) {
                    throw UnsupportedOperationException("${StatusBarStyle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // Unlike fromBundle, no class loader is set here; the value is read as
                // StatusBarStyle straight from its key.
                __ticketsStyle =
                    savedStateHandle.get<StatusBarStyle>("ticketsStyle")
                if (__ticketsStyle == null) {
                    throw IllegalArgumentException("Argument \"ticketsStyle\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ticketsStyle\" is missing and does not have an android:defaultValue")
            }
            return TicketsReadCardFragmentArgs(__ticketsStyle)
        }
    }
}

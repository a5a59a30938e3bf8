/*
 * Holds the single required redirection argument of the associate-card screen and converts it to
 * and from a Bundle or a SavedStateHandle. Writing stores the enum under the "redirection" key.
 * Reading requires that key with a non-null value and throws IllegalArgumentException otherwise.
 * Each direction picks its storage form by checking whether AssociateRedirection is Parcelable or
 * Serializable. As a Kotlin enum it extends java.lang.Enum, which is Serializable, so the
 * serializable path is the one taken.
 */
package fr.galrotec.feature.tickets.associate.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.feature.tickets.associate.AssociateRedirection
import java.io.Serializable

data class TicketsAssociateCardFragmentArgs(
  val redirection: AssociateRedirection,
) : NavArgs {
  /**
   * The key written here must match the "redirection" key read back in fromBundle.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(AssociateRedirection::class.java)) {
      result.putParcelable("redirection", this.redirection as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AssociateRedirection::class.java)) {
      result.putSerializable("redirection", this.redirection as Serializable)
    } else {
      throw UnsupportedOperationException(AssociateRedirection::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Same conversion as toBundle, targeting a SavedStateHandle so fromSavedStateHandle can read it
   * back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AssociateRedirection::class.java)) {
      result.set("redirection", this.redirection as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AssociateRedirection::class.java)) {
      result.set("redirection", this.redirection as Serializable)
    } else {
      throw UnsupportedOperationException(AssociateRedirection::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TicketsAssociateCardFragmentArgs {
      // Setting the class loader lets the bundle resolve the enum class when the value is read.
      bundle.classLoader = TicketsAssociateCardFragmentArgs::class.java.classLoader
      val __redirection : AssociateRedirection?
      if (bundle.containsKey("redirection")) {
        if (Parcelable::class.java.isAssignableFrom(AssociateRedirection::class.java) ||
            Serializable::class.java.isAssignableFrom(AssociateRedirection::class.java)) {
          // The cast throws ClassCastException if the key holds a value of another type.
          __redirection =
              bundle.get("redirection") as AssociateRedirection?
        } else {
          throw UnsupportedOperationException(AssociateRedirection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected like a missing one, because the property is
        // non-null.
        if (__redirection == null) {
          throw IllegalArgumentException("Argument \"redirection\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"redirection\" is missing and does not have an android:defaultValue")
      }
      return TicketsAssociateCardFragmentArgs(__redirection)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TicketsAssociateCardFragmentArgs {
      val __redirection : AssociateRedirection?
      if (savedStateHandle.contains("redirection")) {
        if (Parcelable::class.java.isAssignableFrom(AssociateRedirection::class.java) ||
            Serializable::class.java.isAssignableFrom(AssociateRedirection::class.java)) {
          // The value type is inferred from __redirection; a null result is caught by the check
          // below.
          __redirection = savedStateHandle["redirection"]
        } else {
          throw UnsupportedOperationException(AssociateRedirection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same non-null rule as fromBundle, so both sources give equal results for the same input.
        if (__redirection == null) {
          throw IllegalArgumentException("Argument \"redirection\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"redirection\" is missing and does not have an android:defaultValue")
      }
      return TicketsAssociateCardFragmentArgs(__redirection)
    }
  }
}

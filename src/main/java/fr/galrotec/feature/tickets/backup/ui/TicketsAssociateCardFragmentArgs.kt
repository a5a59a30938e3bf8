/*
 * Converts the single navigation argument of the associate-card screen, a redirection value,
 * between this data class and a Bundle or SavedStateHandle, always under the key "redirection".
 * toBundle and toSavedStateHandle write the value, and the companion's fromBundle and
 * fromSavedStateHandle read it back and rebuild the class. Each method checks at runtime whether
 * the enum type is Parcelable or Serializable, then stores or casts the value to match. If the key
 * is missing or its value is null, the readers throw IllegalArgumentException instead of returning
 * a default.
 */
package fr.galrotec.feature.tickets.backup.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.feature.tickets.backup.AssociateRedirection
import java.io.Serializable

data class TicketsAssociateCardFragmentArgs(
  val redirection: AssociateRedirection
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Kotlin enums extend java.lang.Enum, which implements Serializable but not Parcelable, so for
    // AssociateRedirection this test is false and the value is stored with putSerializable below.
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

  public fun toSavedStateHandle(): SavedStateHandle {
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TicketsAssociateCardFragmentArgs {
      // The class loader is set before get is called so that the stored value can be deserialized
      // with this module's classes.
      bundle.classLoader = TicketsAssociateCardFragmentArgs::class.java.classLoader
      // A missing key and a null value are rejected separately, so every caller must put a
      // non-null redirection under this exact key.
      if (bundle.containsKey("redirection")) {
        val redirection : AssociateRedirection?
        if (Parcelable::class.java.isAssignableFrom(AssociateRedirection::class.java) ||
            Serializable::class.java.isAssignableFrom(AssociateRedirection::class.java)) {
          // The nullable cast gives null when the key maps to null, while a value of another type
          // would throw ClassCastException.
          redirection = bundle.get("redirection") as AssociateRedirection?
        } else {
          throw UnsupportedOperationException(AssociateRedirection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (redirection == null) {
          throw IllegalArgumentException("Argument \"redirection\" is marked as non-null but was passed a null value.")
        }
        return TicketsAssociateCardFragmentArgs(redirection)
      } else {
        throw IllegalArgumentException("Required argument \"redirection\" is missing and does not have an android:defaultValue")
      }
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsAssociateCardFragmentArgs {
      // This mirrors fromBundle but sets no class loader, and the typed get infers
      // AssociateRedirection? from the assignment below.
      if (savedStateHandle.contains("redirection")) {
        val redirection : AssociateRedirection?
        if (Parcelable::class.java.isAssignableFrom(AssociateRedirection::class.java) ||
            Serializable::class.java.isAssignableFrom(AssociateRedirection::class.java)) {
          redirection = savedStateHandle["redirection"]
        } else {
          throw UnsupportedOperationException(AssociateRedirection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (redirection == null) {
          throw IllegalArgumentException("Argument \"redirection\" is marked as non-null but was passed a null value")
        }
        return TicketsAssociateCardFragmentArgs(redirection)
      } else {
        throw IllegalArgumentException("Required argument \"redirection\" is missing and does not have an android:defaultValue")
      }
    }
  }
}

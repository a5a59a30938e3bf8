/*
 * Converts the birth-date dialog's one nullable Calendar argument to and from a navigation Bundle
 * or a SavedStateHandle under the key "birthdate". Writing always stores the key, even for a null
 * value. Reading requires the key to be present but accepts a null value under it, so a missing
 * key and a null birthdate are treated differently. Calendar implements Serializable but not
 * Parcelable, so every type check here selects the Serializable path.
 */
package fr.galrotec.feature.tickets.account.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Calendar

public data class TicketsAccountBirthDateDialogFragmentArgs(
  public val birthdate: Calendar?,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // This test fails for Calendar, so the value goes through putSerializable; a null birthdate is
    // stored as a null entry, which keeps the key present for fromBundle.
    if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
      result.putParcelable("birthdate", this.birthdate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
      result.putSerializable("birthdate", this.birthdate as Serializable?)
    } else {
      throw UnsupportedOperationException(Calendar::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
      // Same type dispatch as toBundle, but the value is stored in the handle without a Bundle.
      result.set("birthdate", this.birthdate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
      result.set("birthdate", this.birthdate as Serializable?)
    } else {
      throw UnsupportedOperationException(Calendar::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TicketsAccountBirthDateDialogFragmentArgs {
      // Sets the class loader used to rebuild stored objects when values are read from the bundle.
      bundle.setClassLoader(TicketsAccountBirthDateDialogFragmentArgs::class.java.classLoader)
      val __birthdate : Calendar?
      if (bundle.containsKey("birthdate")) {
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java) ||
            Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
          __birthdate = bundle.get("birthdate") as Calendar?
        } else {
          throw UnsupportedOperationException(Calendar::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"birthdate\" is missing and does not have an android:defaultValue")
      }
      return TicketsAccountBirthDateDialogFragmentArgs(__birthdate)
    }

    @JvmStatic
    public
        /**
         * Same rules as fromBundle, read from a SavedStateHandle, with no class loader to set.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsAccountBirthDateDialogFragmentArgs {
      val __birthdate : Calendar?
      if (savedStateHandle.contains("birthdate")) {
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java) ||
            Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
          // The declared type Calendar? fixes the type argument of this typed get.
          __birthdate = savedStateHandle["birthdate"]
        } else {
          throw UnsupportedOperationException(Calendar::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"birthdate\" is missing and does not have an android:defaultValue")
      }
      return TicketsAccountBirthDateDialogFragmentArgs(__birthdate)
    }
  }
}

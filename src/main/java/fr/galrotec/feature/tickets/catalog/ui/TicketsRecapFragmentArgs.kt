/*
 * Holds the three navigation arguments of the recap screen and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "isDemat", "articleCodeId" and "userProductSelection". The
 * two writers store each field under its key, and the two companion readers read the same keys
 * back to rebuild an instance, so a key renamed on one side must be renamed on the other. The
 * readers throw IllegalArgumentException when a key is absent or holds null. Every path that
 * handles the selection throws UnsupportedOperationException if UserProductSelection implements
 * neither Parcelable nor Serializable.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.feature.tickets.catalog.model.UserProductSelection
import java.io.Serializable

public data class TicketsRecapFragmentArgs(
  public val isDemat: Boolean,
  public val articleCodeId: String,
  public val userProductSelection: UserProductSelection
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isDemat", this.isDemat)
    result.putString("articleCodeId", this.articleCodeId)
    // The check looks at the declared class, not at the instance, so the same branch is taken for
    // every value. Parcelable is tested first, so a type implementing both interfaces is stored as
    // a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(UserProductSelection::class.java)) {
      result.putParcelable("userProductSelection", this.userProductSelection as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserProductSelection::class.java)) {
      result.putSerializable("userProductSelection", this.userProductSelection as Serializable)
    } else {
      throw UnsupportedOperationException(UserProductSelection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle but stores the objects directly in the handle, with the same Parcelable-first
   * choice for the selection and the same exception when neither interface fits.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isDemat", this.isDemat)
    result.set("articleCodeId", this.articleCodeId)
    if (Parcelable::class.java.isAssignableFrom(UserProductSelection::class.java)) {
      result.set("userProductSelection", this.userProductSelection as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserProductSelection::class.java)) {
      result.set("userProductSelection", this.userProductSelection as Serializable)
    } else {
      throw UnsupportedOperationException(UserProductSelection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TicketsRecapFragmentArgs {
      // The class loader is set before any read so that the Parcelable selection can be
      // unmarshalled with this module's classes.
      bundle.setClassLoader(TicketsRecapFragmentArgs::class.java.getClassLoader())
      // getBoolean returns false for an absent key, so containsKey is checked first; otherwise a
      // missing argument would pass silently as false.
      val __isDemat : Boolean
      if (bundle.containsKey("isDemat")) {
        __isDemat = bundle.getBoolean("isDemat")
      } else {
        throw IllegalArgumentException("Required argument \"isDemat\" is missing and does not have an android:defaultValue")
      }
      val __articleCodeId : String?
      if (bundle.containsKey("articleCodeId")) {
        __articleCodeId = bundle.getString("articleCodeId")
        if (__articleCodeId == null) {
          throw IllegalArgumentException("Argument \"articleCodeId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"articleCodeId\" is missing and does not have an android:defaultValue")
      }
      val __userProductSelection : UserProductSelection?
      if (bundle.containsKey("userProductSelection")) {
        if (Parcelable::class.java.isAssignableFrom(UserProductSelection::class.java) ||
            Serializable::class.java.isAssignableFrom(UserProductSelection::class.java)) {
          // bundle.get returns the object in whichever form toBundle stored it. The cast is to the
          // nullable type, so a stored null reaches the check below rather than failing here.
          __userProductSelection = bundle.get("userProductSelection") as UserProductSelection?
        } else {
          throw UnsupportedOperationException(UserProductSelection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userProductSelection == null) {
          throw IllegalArgumentException("Argument \"userProductSelection\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userProductSelection\" is missing and does not have an android:defaultValue")
      }
      return TicketsRecapFragmentArgs(__isDemat, __articleCodeId, __userProductSelection)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsRecapFragmentArgs {
      // Nullable even though the argument is a Boolean, because a handle can hold null under a
      // present key: after set("isDemat", null), contains is true but the read gives null and the
      // throw below is taken.
      val __isDemat : Boolean?
      if (savedStateHandle.contains("isDemat")) {
        __isDemat = savedStateHandle["isDemat"]
        if (__isDemat == null) {
          throw IllegalArgumentException("Argument \"isDemat\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isDemat\" is missing and does not have an android:defaultValue")
      }
      val __articleCodeId : String?
      if (savedStateHandle.contains("articleCodeId")) {
        __articleCodeId = savedStateHandle["articleCodeId"]
        if (__articleCodeId == null) {
          throw IllegalArgumentException("Argument \"articleCodeId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"articleCodeId\" is missing and does not have an android:defaultValue")
      }
      val __userProductSelection : UserProductSelection?
      if (savedStateHandle.contains("userProductSelection")) {
        if (Parcelable::class.java.isAssignableFrom(UserProductSelection::class.java) ||
            Serializable::class.java.isAssignableFrom(UserProductSelection::class.java)) {
          __userProductSelection = savedStateHandle["userProductSelection"]
        } else {
          throw UnsupportedOperationException(UserProductSelection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userProductSelection == null) {
          throw IllegalArgumentException("Argument \"userProductSelection\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userProductSelection\" is missing and does not have an android:defaultValue")
      }
      // Reached only after all three checks pass, so a handle with any missing or null argument
      // never yields an instance.
      return TicketsRecapFragmentArgs(__isDemat, __articleCodeId, __userProductSelection)
    }
  }
}

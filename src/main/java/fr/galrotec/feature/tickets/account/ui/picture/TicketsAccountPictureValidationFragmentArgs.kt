/*
 * Carries the single required firstName navigation argument and converts it to and from a Bundle
 * or a SavedStateHandle. The write methods and both factories use the same "firstName" key, so
 * writing an instance and reading it back gives an equal one. Both factories throw
 * IllegalArgumentException when the key is missing and when it is mapped to null, each case with
 * its own message.
 */
package fr.galrotec.feature.tickets.account.ui.picture

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

public data class TicketsAccountPictureValidationFragmentArgs(
  public val firstName: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("firstName", this.firstName)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("firstName", this.firstName)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TicketsAccountPictureValidationFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read; it is
      // the loader the bundle uses when unparcelling stored objects.
      bundle.setClassLoader(TicketsAccountPictureValidationFragmentArgs::class.java.classLoader)
      val __firstName : String?
      if (bundle.containsKey("firstName")) {
        __firstName = bundle.getString("firstName")
        // A key that is present but mapped to null, as after putString("firstName", null), fails
        // here rather than in the missing-key branch.
        if (__firstName == null) {
          throw IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
      }
      return TicketsAccountPictureValidationFragmentArgs(__firstName)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsAccountPictureValidationFragmentArgs {
      val __firstName : String?
      if (savedStateHandle.contains("firstName")) {
        __firstName = savedStateHandle["firstName"]
        if (__firstName == null) {
          throw IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
      }
      return TicketsAccountPictureValidationFragmentArgs(__firstName)
    }
  }
}

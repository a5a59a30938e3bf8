/*
 * Holds this screen's single navigation argument, isCompletion, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "isCompletion". When the key is absent, both readers
 * fall back to false.
 */
package fr.galrotec.feature.tickets.account.ui.picture

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TicketsAccountChooseProviderPictureFragmentArgs(
  val isCompletion: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isCompletion", this.isCompletion)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isCompletion", this.isCompletion)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TicketsAccountChooseProviderPictureFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.setClassLoader(TicketsAccountChooseProviderPictureFragmentArgs::class.java.getClassLoader())
      val __isCompletion : Boolean
      if (bundle.containsKey("isCompletion")) {
        __isCompletion = bundle.getBoolean("isCompletion")
      } else {
        __isCompletion = false
      }
      return TicketsAccountChooseProviderPictureFragmentArgs(__isCompletion)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TicketsAccountChooseProviderPictureFragmentArgs {
      val __isCompletion : Boolean?
      if (savedStateHandle.contains("isCompletion")) {
        __isCompletion = savedStateHandle["isCompletion"]
        // A key that is present but holds null is rejected rather than defaulted, because the
        // field is a non-null Boolean.
        if (__isCompletion == null) {
          throw IllegalArgumentException("Argument \"isCompletion\" of type boolean does not support null values")
        }
      } else {
        __isCompletion = false
      }
      return TicketsAccountChooseProviderPictureFragmentArgs(__isCompletion)
    }
  }
}

/*
 * Carries the two arguments of the product detail destination, isDemat and articleCodeId, and
 * converts them to and from a Bundle or a SavedStateHandle under the same string keys. toBundle
 * and toSavedStateHandle write both keys. fromBundle and fromSavedStateHandle read them back and
 * throw IllegalArgumentException when a key is absent or holds a null the type cannot accept, so a
 * round trip through either container rebuilds an equal instance.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TicketsCatalogProductDetailFragmentArgs(
  val isDemat: Boolean,
  val articleCodeId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isDemat", this.isDemat)
    result.putString("articleCodeId", this.articleCodeId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["isDemat"] = this.isDemat
    result["articleCodeId"] = this.articleCodeId
    return result
  }

  override fun toString(): String = "TicketsCatalogProductDetailFragmentArgs(isDemat=${this.isDemat}, articleCodeId=${this.articleCodeId})"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TicketsCatalogProductDetailFragmentArgs {
      // The class loader is set before any read, so values in the bundle are unparcelled with the
      // loader that loaded this class.
      bundle.classLoader = TicketsCatalogProductDetailFragmentArgs::class.java.classLoader
      val __isDemat : Boolean
      // getBoolean returns false for a missing key, so containsKey is checked first to tell an
      // absent argument from a stored false.
      if (bundle.containsKey("isDemat")) {
        __isDemat = bundle.getBoolean("isDemat")
      } else {
        throw IllegalArgumentException("Required argument \"isDemat\" is missing and does not have an android:defaultValue")
      }
      val __articleCodeId : String?
      if (bundle.containsKey("articleCodeId")) {
        __articleCodeId = bundle.getString("articleCodeId")
        // getString can return null when the key holds a null value, and this check keeps the
        // non-null articleCodeId property.
        if (__articleCodeId == null) {
          throw IllegalArgumentException("Argument \"articleCodeId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"articleCodeId\" is missing and does not have an android:defaultValue")
      }
      return TicketsCatalogProductDetailFragmentArgs(__isDemat, __articleCodeId)
    }

    @JvmStatic
    @Suppress("SYNTHETIC_ACCESSOR_ERROR")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsCatalogProductDetailFragmentArgs {
      val __isDemat : Boolean?
      if (savedStateHandle.contains("isDemat")) {
        // The handle lookup is typed Boolean? because a stored value may be null, and a primitive
        // boolean argument cannot accept that.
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
      return TicketsCatalogProductDetailFragmentArgs(__isDemat, __articleCodeId)
    }
  }
}

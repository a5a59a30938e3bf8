/*
 * Holds the screen's three navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the same string keys. operationId is required: both readers throw
 * IllegalArgumentException when it is absent or null. The two flags fall back to false when their
 * key is missing, and the SavedStateHandle reader throws if a flag key is present but holds null.
 * Because both writers always store all three keys, a value written by toBundle and read by
 * fromBundle, or written by toSavedStateHandle and read by fromSavedStateHandle, comes back equal.
 */
package fr.galrotec.feature.tickets.writecontract.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class TicketsWriteContractFragmentArgs(
  public val operationId: String,
  public val isFromCustomerService: Boolean = false,
  public val isDemat: Boolean = false,
) : NavArgs {
  /**
   * Writes every field, defaults included, so the reader never has to fall back for a bundle built
   * here.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("operationId", this.operationId)
    result.putBoolean("isFromCustomerService", this.isFromCustomerService)
    result.putBoolean("isDemat", this.isDemat)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["operationId"] = this.operationId
    result["isFromCustomerService"] = this.isFromCustomerService
    result["isDemat"] = this.isDemat
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TicketsWriteContractFragmentArgs {
      // The class loader is set so that values in the bundle are read with this module's classes.
      bundle.classLoader = TicketsWriteContractFragmentArgs::class.java.classLoader
      val __operationId : String?
      if (bundle.containsKey("operationId")) {
        // A key that is present but maps to null is rejected below, the same as a missing key.
        __operationId = bundle.getString("operationId")
        if (__operationId == null) {
          throw IllegalArgumentException("Argument \"operationId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"operationId\" is missing and does not have an android:defaultValue")
      }
      val __fromCustomerService : Boolean
      if (bundle.containsKey("isFromCustomerService")) {
        // Optional flag: a missing key gives false, matching the constructor default, e.g. a
        // bundle holding only operationId yields (id, false, false).
        __fromCustomerService = bundle.getBoolean("isFromCustomerService")
      } else {
        __fromCustomerService = false
      }
      val __demat : Boolean
      if (bundle.containsKey("isDemat")) {
        __demat = bundle.getBoolean("isDemat")
      } else {
        __demat = false
      }
      return TicketsWriteContractFragmentArgs(__operationId, __fromCustomerService, __demat)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TicketsWriteContractFragmentArgs {
      val __operationId : String?
      if (savedStateHandle.contains("operationId")) {
        __operationId = savedStateHandle["operationId"]
        if (__operationId == null) {
          throw IllegalArgumentException("Argument \"operationId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"operationId\" is missing and does not have an android:defaultValue")
      }
      // Nullable because SavedStateHandle can hold an explicit null; unlike the Bundle path, that
      // null throws instead of defaulting to false.
      val __fromCustomerService : Boolean?
      if (savedStateHandle.contains("isFromCustomerService")) {
        __fromCustomerService = savedStateHandle["isFromCustomerService"]
        if (__fromCustomerService == null) {
          throw IllegalArgumentException("Argument \"isFromCustomerService\" of type boolean does not support null values")
        }
      } else {
        __fromCustomerService = false
      }
      val __demat : Boolean?
      if (savedStateHandle.contains("isDemat")) {
        __demat = savedStateHandle["isDemat"]
        if (__demat == null) {
          throw IllegalArgumentException("Argument \"isDemat\" of type boolean does not support null values")
        }
      } else {
        __demat = false
      }
      // All three values have been checked as non-null, so the constructor receives non-null
      // values.
      return TicketsWriteContractFragmentArgs(__operationId, __fromCustomerService, __demat)
    }
  }
}

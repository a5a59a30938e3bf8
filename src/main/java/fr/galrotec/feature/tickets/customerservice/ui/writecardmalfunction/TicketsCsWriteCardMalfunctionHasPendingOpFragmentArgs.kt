/*
 * Holds the one required navigation argument, operationId, and converts it to and from a Bundle or
 * a SavedStateHandle under the same key. Both readers throw IllegalArgumentException when the key
 * is absent or its value is null, so every instance they return carries a non-null id.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TicketsCsWriteCardMalfunctionHasPendingOpFragmentArgs(
  val operationId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("operationId", this.operationId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("operationId", this.operationId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TicketsCsWriteCardMalfunctionHasPendingOpFragmentArgs {
      // Makes the bundle unparcel its contents with this class's loader before any value is read.
      bundle.setClassLoader(TicketsCsWriteCardMalfunctionHasPendingOpFragmentArgs::class.java.classLoader)
      val operationId : String?
      if (bundle.containsKey("operationId")) {
        operationId = bundle.getString("operationId")
        if (operationId == null) {
          throw IllegalArgumentException("Argument \"operationId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"operationId\" is missing and does not have an android:defaultValue")
      }
      return TicketsCsWriteCardMalfunctionHasPendingOpFragmentArgs(operationId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TicketsCsWriteCardMalfunctionHasPendingOpFragmentArgs {
      val operationId : String?
      if (savedStateHandle.contains("operationId")) {
        // The value's type is inferred from the String? declaration above.
        operationId = savedStateHandle["operationId"]
        if (operationId == null) {
          throw IllegalArgumentException("Argument \"operationId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"operationId\" is missing and does not have an android:defaultValue")
      }
      return TicketsCsWriteCardMalfunctionHasPendingOpFragmentArgs(operationId)
    }
  }
}

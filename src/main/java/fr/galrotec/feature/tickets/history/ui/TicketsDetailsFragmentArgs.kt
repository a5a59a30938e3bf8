/*
 * Carries the one required ticket model argument for the ticket details screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "model". The writers test the model class
 * against Parcelable first, so a class that implements both interfaces is stored as Parcelable.
 * The readers accept either kind, and they reject a missing or null value with
 * IllegalArgumentException.
 */
package fr.galrotec.feature.tickets.history.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import java.io.Serializable

data class TicketsDetailsFragmentArgs(
  public val model: TicketsHistoryItemUiModel
) : NavArgs {
  /**
   * Throws UnsupportedOperationException before anything is written when the model class
   * implements neither interface; the check looks at the class, not at the instance.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(TicketsHistoryItemUiModel::class.java)) {
      result.putParcelable("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TicketsHistoryItemUiModel::class.java)) {
      result.putSerializable("model", this.model as Serializable)
    } else {
      throw UnsupportedOperationException(TicketsHistoryItemUiModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same class checks and key as toBundle, so a handle built here can be read back by
   * fromSavedStateHandle.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TicketsHistoryItemUiModel::class.java)) {
      result.set("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TicketsHistoryItemUiModel::class.java)) {
      result.set("model", this.model as Serializable)
    } else {
      throw UnsupportedOperationException(TicketsHistoryItemUiModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TicketsDetailsFragmentArgs {
      // Sets the bundle's class loader to this class's loader so that the stored model's class can
      // be resolved when the bundle is unparcelled.
      bundle.classLoader = TicketsDetailsFragmentArgs::class.java.classLoader
      val __model : TicketsHistoryItemUiModel?
      if (bundle.containsKey("model")) {
        if (Parcelable::class.java.isAssignableFrom(TicketsHistoryItemUiModel::class.java) ||
            Serializable::class.java.isAssignableFrom(TicketsHistoryItemUiModel::class.java)) {
          // The cast to a nullable type lets a stored null through, so the check below rejects it
          // with IllegalArgumentException; a value of another type fails the cast.
          __model = bundle.get("model") as TicketsHistoryItemUiModel?
        } else {
          throw UnsupportedOperationException(TicketsHistoryItemUiModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__model == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key throws instead of falling back to a value, because this argument has no
        // default.
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      return TicketsDetailsFragmentArgs(__model)
    }

    @JvmStatic
    public
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsDetailsFragmentArgs {
      val __model : TicketsHistoryItemUiModel?
      if (savedStateHandle.contains("model")) {
        if (Parcelable::class.java.isAssignableFrom(TicketsHistoryItemUiModel::class.java) ||
            Serializable::class.java.isAssignableFrom(TicketsHistoryItemUiModel::class.java)) {
          __model = savedStateHandle.get<TicketsHistoryItemUiModel?>("model")
        } else {
          throw UnsupportedOperationException(TicketsHistoryItemUiModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Rejects a null the handle held under the key, keeping the constructor's non-null model.
        if (__model == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      return TicketsDetailsFragmentArgs(__model)
    }
  }
}

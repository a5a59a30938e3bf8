/*
 * Holds the single nullable sourceType argument of the KO-installation screen and converts it to
 * and from a Bundle or a SavedStateHandle. Writing picks Parcelable or Serializable storage by
 * checking SourceTypeDomain's class at runtime, and it throws UnsupportedOperationException if the
 * class is neither. Reading requires the "sourceType" key to be present, but the value may be
 * null. The key string must match on the write and read sides.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import fr.galrotec.domain.tickets.models.SourceTypeDomain

import java.io.Serializable

internal data class TicketsCsNewDeviceKoInstallationFragmentArgs(
  public val sourceType: SourceTypeDomain?,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both is stored as Parcelable; an enum
    // is implicitly Serializable and takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
      result.putParcelable("sourceType", this.sourceType as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
      result.putSerializable("sourceType", this.sourceType as Serializable?)
    } else {
      throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    // Uses the same branch order as toBundle, so both containers hold the value under the same
    // type.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
      result.set("sourceType", this.sourceType as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
      result.set("sourceType", this.sourceType as Serializable?)
    } else {
      throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TicketsCsNewDeviceKoInstallationFragmentArgs {
      // Setting the class loader lets the bundle find the app's Parcelable class when it unparcels
      // the value.
      bundle.classLoader = TicketsCsNewDeviceKoInstallationFragmentArgs::class.java.classLoader
      val __sourceType : SourceTypeDomain?
      if (bundle.containsKey("sourceType")) {
        if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java) ||
            Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
          // A stored value of another type fails this cast with ClassCastException.
          __sourceType = bundle.get("sourceType") as SourceTypeDomain?
        } else {
          throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sourceType\" is missing and does not have an android:defaultValue")
      }
      return TicketsCsNewDeviceKoInstallationFragmentArgs(__sourceType)
    }

    @JvmStatic
    public
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TicketsCsNewDeviceKoInstallationFragmentArgs {
      // Follows fromBundle case by case: key present with null gives null, key absent throws
      // IllegalArgumentException.
      val __sourceType : SourceTypeDomain?
      if (savedStateHandle.contains("sourceType")) {
        if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java) ||
            Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
          __sourceType = savedStateHandle.get<SourceTypeDomain?>("sourceType")
        } else {
          throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sourceType\" is missing and does not have an android:defaultValue")
      }
      return TicketsCsNewDeviceKoInstallationFragmentArgs(__sourceType)
    }
  }
}

/*
 * Holds the two required arguments of the changed phone/SIM screen, sourceType and calypsoId, and
 * converts them to and from a Bundle or a SavedStateHandle using the same two keys. When writing,
 * a runtime class check decides whether SourceTypeDomain is stored as Parcelable or as
 * Serializable. When reading, both keys must be present with non-null values, or
 * IllegalArgumentException is thrown.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import java.io.Serializable

public data class TicketsCsMissingContractsChangedPhoneSimFragmentArgs(
  public val sourceType: SourceTypeDomain,
  public val calypsoId: String,
) : NavArgs {
  /**
   * Parcelable is tried before Serializable. A type that is only Serializable, as every Kotlin
   * enum is, goes through putSerializable. A type that is neither makes toBundle throw
   * UnsupportedOperationException.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
      result.putParcelable("sourceType", this.sourceType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
      result.putSerializable("sourceType", this.sourceType as Serializable)
    } else {
      throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // calypsoId is always stored as a String, with no type check needed.
    result.putString("calypsoId", this.calypsoId)
    return result
  }

  /**
   * Uses the same branching as toBundle but writes into a SavedStateHandle. The casts only fix
   * which set overload receives the value.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
      result.set("sourceType", this.sourceType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
      result.set("sourceType", this.sourceType as Serializable)
    } else {
      throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("calypsoId", this.calypsoId)
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): TicketsCsMissingContractsChangedPhoneSimFragmentArgs {
      // Setting the class loader lets the Bundle rebuild SourceTypeDomain after it has been
      // parcelled. Without it, the default loader may fail to find an app class.
      bundle.setClassLoader(TicketsCsMissingContractsChangedPhoneSimFragmentArgs::class.java.classLoader)
      val __sourceType : SourceTypeDomain?
      if (bundle.containsKey("sourceType")) {
        if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java) ||
            Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
          // The deprecated untyped get is used here, with its warning suppressed above. The result
          // is cast to a nullable type so that a stored null reaches the explicit null check
          // instead of failing on the cast.
          __sourceType = bundle.get("sourceType") as SourceTypeDomain?
        } else {
          throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value and a missing key both throw IllegalArgumentException,
        // but with different messages. For example, a Bundle holding only calypsoId fails with
        // "Required argument "sourceType" is missing".
        if (__sourceType == null) {
          throw IllegalArgumentException("Argument \"sourceType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sourceType\" is missing and does not have an android:defaultValue")
      }
      val __calypsoId : String?
      if (bundle.containsKey("calypsoId")) {
        // getString returns null when the stored value is not a String. Such a value therefore
        // ends in the same non-null error as an explicit null.
        __calypsoId = bundle.getString("calypsoId")
        if (__calypsoId == null) {
          throw IllegalArgumentException("Argument \"calypsoId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"calypsoId\" is missing and does not have an android:defaultValue")
      }
      return TicketsCsMissingContractsChangedPhoneSimFragmentArgs(__sourceType, __calypsoId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TicketsCsMissingContractsChangedPhoneSimFragmentArgs {
      // Applies the same presence and null checks as fromBundle, but reads from a
      // SavedStateHandle, so no class loader has to be set first.
      val __sourceType : SourceTypeDomain?
      if (savedStateHandle.contains("sourceType")) {
        if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java) ||
            Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
          __sourceType = savedStateHandle.get<SourceTypeDomain?>("sourceType")
        } else {
          throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__sourceType == null) {
          throw IllegalArgumentException("Argument \"sourceType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sourceType\" is missing and does not have an android:defaultValue")
      }
      val __calypsoId : String?
      if (savedStateHandle.contains("calypsoId")) {
        __calypsoId = savedStateHandle["calypsoId"]
        if (__calypsoId == null) {
          throw IllegalArgumentException("Argument \"calypsoId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"calypsoId\" is missing and does not have an android:defaultValue")
      }
      // Reached only when both values are non-null, so the constructor receives non-null
      // arguments.
      return TicketsCsMissingContractsChangedPhoneSimFragmentArgs(__sourceType, __calypsoId)
    }
  }
}

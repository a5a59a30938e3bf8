/*
 * Carries the management screen's one required navigation argument, an
 * NlpManagementVerificationArgs, and converts it to and from a Bundle or a SavedStateHandle under
 * the key "nlpManagementVerificationArgs". The writers store the value as Parcelable if its class
 * implements Parcelable, otherwise as Serializable, and throw if it implements neither. The
 * readers first check that the key is present, then run the same type test, cast the stored value,
 * and reject null. A missing key and a stored null both end in IllegalArgumentException, but with
 * different messages.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementVerificationArgs
import java.io.Serializable

/**
 * Holds the single non-null argument; as a data class it gets equals, hashCode and copy over that
 * one field, while toString is written out below.
 */
@StabilityInferred(parameters = 1)
data class TicketsNlpManagementFragmentArgs(
  val nlpManagementVerificationArgs: NlpManagementVerificationArgs
) : NavArgs {
  /**
   * The casts compile only because the runtime type test guards them, so the suppression silences
   * the cast warning rather than hiding a failure.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is always stored as
    // Parcelable; the test is on the declared class, so every instance takes the same branch.
    if (Parcelable::class.java.isAssignableFrom(NlpManagementVerificationArgs::class.java)) {
      result.putParcelable("nlpManagementVerificationArgs",
          this.nlpManagementVerificationArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NlpManagementVerificationArgs::class.java)) {
      result.putSerializable("nlpManagementVerificationArgs",
          this.nlpManagementVerificationArgs as Serializable)
    } else {
      // Reached only when the argument class implements neither interface, so no partially filled
      // Bundle is ever returned.
      throw UnsupportedOperationException(NlpManagementVerificationArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle, but SavedStateHandle.set takes either form, so the two branches differ only
   * in the cast.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(NlpManagementVerificationArgs::class.java)) {
      result.set("nlpManagementVerificationArgs",
          this.nlpManagementVerificationArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NlpManagementVerificationArgs::class.java)) {
      result.set("nlpManagementVerificationArgs",
          this.nlpManagementVerificationArgs as Serializable)
    } else {
      throw UnsupportedOperationException(NlpManagementVerificationArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String {
    return "TicketsNlpManagementFragmentArgs(" +
        "nlpManagementVerificationArgs=$nlpManagementVerificationArgs" +
        ")"
  }

  public companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TicketsNlpManagementFragmentArgs {
      // The class loader must be set before the value is read so that a Parcelable from this
      // module can be unparcelled; with the default loader, the lookup of its class can fail.
      bundle.classLoader = TicketsNlpManagementFragmentArgs::class.java.classLoader
      val _nlpManagementVerificationArgs: NlpManagementVerificationArgs?
      if (bundle.containsKey("nlpManagementVerificationArgs")) {
        if (Parcelable::class.java.isAssignableFrom(NlpManagementVerificationArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(NlpManagementVerificationArgs::class.java)) {
          // bundle.get returns an untyped value, and the cast is to the nullable type, so a stored
          // null passes here and is caught by the check below; a value of another type throws
          // ClassCastException instead.
          _nlpManagementVerificationArgs =
              bundle.get("nlpManagementVerificationArgs") as NlpManagementVerificationArgs?
        } else {
          throw UnsupportedOperationException(NlpManagementVerificationArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (_nlpManagementVerificationArgs == null) {
          throw IllegalArgumentException("Argument \"nlpManagementVerificationArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"nlpManagementVerificationArgs\" is missing and does not have an android:defaultValue")
      }
      return TicketsNlpManagementFragmentArgs(_nlpManagementVerificationArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsNlpManagementFragmentArgs {
      val _nlpManagementVerificationArgs: NlpManagementVerificationArgs?
      if (savedStateHandle.contains("nlpManagementVerificationArgs")) {
        if (Parcelable::class.java.isAssignableFrom(NlpManagementVerificationArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(NlpManagementVerificationArgs::class.java)) {
          _nlpManagementVerificationArgs =
              savedStateHandle.get<NlpManagementVerificationArgs?>("nlpManagementVerificationArgs")
        } else {
          throw UnsupportedOperationException(NlpManagementVerificationArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (_nlpManagementVerificationArgs == null) {
          throw IllegalArgumentException("Argument \"nlpManagementVerificationArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"nlpManagementVerificationArgs\" is missing and does not have an android:defaultValue")
      }
      return TicketsNlpManagementFragmentArgs(_nlpManagementVerificationArgs)
    }
  }
}

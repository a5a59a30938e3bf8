/*
 * Carries one required boolean, isHce, into the fragment, converting it to and from a Bundle or a
 * SavedStateHandle under the key "isHce". The same key string is used in all four conversions, so
 * changing it in one place would break the others. Both read paths throw IllegalArgumentException
 * when the key is absent, because there is no default value.
 */
package fr.galrotec.feature.tickets.purchase.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TicketsHomeAssistanceValidationFragmentArgs(
    val isHce: Boolean,
) : NavArgs {
    /** @suppress */
    @Suppress("deprecation")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putBoolean("isHce", this.isHce)
        return __outBundle
    }

    /** @suppress */
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle.set("isHce", this.isHce)
        return __outSavedStateHandle
    }

    companion object {
        /** @suppress */
        @JvmStatic
        @Suppress("deprecation")
        fun fromBundle(bundle: Bundle): TicketsHomeAssistanceValidationFragmentArgs {
            bundle.classLoader = TicketsHomeAssistanceValidationFragmentArgs::class.java.classLoader
            val __isHce : Boolean
            // getBoolean returns false for a missing key, so this check is what tells an absent
            // argument apart from a real false.
            if (bundle.containsKey("isHce")) {
                __isHce = bundle.getBoolean("isHce")
            } else {
                throw IllegalArgumentException("Required argument \"isHce\" is missing and does not have an android:defaultValue")
            }
            return TicketsHomeAssistanceValidationFragmentArgs(__isHce)
        }

        /** @suppress */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsHomeAssistanceValidationFragmentArgs {
            // Nullable because the handle stores boxed values, so a present key can still hold
            // null.
            val __isHce : Boolean?
            if (savedStateHandle.contains("isHce")) {
                __isHce = savedStateHandle["isHce"]
                // A key that exists but maps to null is rejected rather than treated as false.
                if (__isHce == null) {
                    throw IllegalArgumentException("Argument \"isHce\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isHce\" is missing and does not have an android:defaultValue")
            }
            // The null check above smart-casts __isHce to a non-null Boolean here.
            return TicketsHomeAssistanceValidationFragmentArgs(__isHce)
        }
    }
}

/*
 * Holds the single boolean argument of the setup done screen and converts it to and from a Bundle
 * or a SavedStateHandle under the key "isSeCompatible". Both read paths require the key and throw
 * IllegalArgumentException when it is absent, because the argument has no default. A round trip
 * through toBundle and then fromBundle gives back an equal instance.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TicketsCsSetupDoneFragmentArgs(
    val isSeCompatible: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isSeCompatible", this.isSeCompatible)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isSeCompatible", this.isSeCompatible)
        return result
    }

    companion object {
        @Suppress("CanBeVal", "LocalVariableName")
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketsCsSetupDoneFragmentArgs {
            bundle.setClassLoader(TicketsCsSetupDoneFragmentArgs::class.java.classLoader)
            val __seCompatible : Boolean
            // The key check matters because getBoolean returns false for a missing key, which
            // would silently select the failure variant.
            if (bundle.containsKey("isSeCompatible")) {
                __seCompatible = bundle.getBoolean("isSeCompatible")
            } else {
                throw IllegalArgumentException("Required argument \"isSeCompatible\" is missing and does not have an android:defaultValue")
            }
            return TicketsCsSetupDoneFragmentArgs(__seCompatible)
        }

        @Suppress("CanBeVal", "LocalVariableName")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsCsSetupDoneFragmentArgs {
            val __seCompatible : Boolean?
            if (savedStateHandle.contains("isSeCompatible")) {
                __seCompatible = savedStateHandle["isSeCompatible"]
                // A SavedStateHandle can store null under a key that is present, so null is
                // rejected to satisfy the non-null Boolean property.
                if (__seCompatible == null) {
                    throw IllegalArgumentException("Argument \"isSeCompatible\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isSeCompatible\" is missing and does not have an android:defaultValue")
            }
            // The smart cast after the null check allows the Boolean? value to be passed as a
            // non-null Boolean.
            return TicketsCsSetupDoneFragmentArgs(__seCompatible)
        }
    }
}

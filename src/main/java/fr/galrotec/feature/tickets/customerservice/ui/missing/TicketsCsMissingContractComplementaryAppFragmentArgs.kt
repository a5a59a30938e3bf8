/*
 * Holds the single required `calypsoId` navigation argument and converts it to and from a `Bundle`
 * or a `SavedStateHandle` under the key "calypsoId". Both readers throw `IllegalArgumentException`
 * when the key is absent or its value is null, so any instance they return holds a non-null id.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TicketsCsMissingContractComplementaryAppFragmentArgs(
    val calypsoId: String,
) : NavArgs {
    /**
     * Writes the same key that `fromBundle` reads, so a `toBundle`/`fromBundle` round trip returns
     * an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("calypsoId", this.calypsoId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("calypsoId", this.calypsoId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketsCsMissingContractComplementaryAppFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = TicketsCsMissingContractComplementaryAppFragmentArgs::class.java.classLoader
            val __calypsoId : String?
            if (bundle.containsKey("calypsoId")) {
                __calypsoId = bundle.getString("calypsoId")
                if (__calypsoId == null) {
                    throw IllegalArgumentException("Argument \"calypsoId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"calypsoId\" is missing and does not have an android:defaultValue")
            }
            return TicketsCsMissingContractComplementaryAppFragmentArgs(__calypsoId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TicketsCsMissingContractComplementaryAppFragmentArgs {
            val __calypsoId : String?
            if (savedStateHandle.contains("calypsoId")) {
                // The value is read as `String?` and checked for null just below.
                __calypsoId = savedStateHandle["calypsoId"]
                if (__calypsoId == null) {
                    throw IllegalArgumentException("Argument \"calypsoId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"calypsoId\" is missing and does not have an android:defaultValue")
            }
            return TicketsCsMissingContractComplementaryAppFragmentArgs(__calypsoId)
        }
    }
}

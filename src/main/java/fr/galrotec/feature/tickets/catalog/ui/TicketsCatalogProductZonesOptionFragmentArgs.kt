/*
 * Holds the single required zones argument of the zone option screen and converts it to and from a
 * Bundle or a SavedStateHandle, always under the key "zones". When reading, a missing key and a
 * null value both throw IllegalArgumentException. Each element is cast back to
 * ProductDetailZonesSelectionUiModel, so an element of another type fails with ClassCastException.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.feature.tickets.catalog.model.ProductDetailZonesSelectionUiModel

data class TicketsCatalogProductZonesOptionFragmentArgs(
    val zones: Array<ProductDetailZonesSelectionUiModel>
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The value is stored as a parcelable array, which fromBundle reads back under the same
        // key.
        result.putParcelableArray("zones", this.zones as Array<out Parcelable>)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["zones"] = this.zones
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketsCatalogProductZonesOptionFragmentArgs {
            // Setting this class loader lets the bundle unmarshal this module's Parcelable element
            // classes.
            bundle.classLoader = TicketsCatalogProductZonesOptionFragmentArgs::class.java.classLoader
            val __zones : Array<ProductDetailZonesSelectionUiModel>?
            if (bundle.containsKey("zones")) {
                __zones =
                    bundle.getParcelableArray("zones")?.map { it as ProductDetailZonesSelectionUiModel }?.toTypedArray()
                if (__zones == null) {
                    throw IllegalArgumentException("Argument \"zones\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"zones\" is missing and does not have an android:defaultValue")
            }
            return TicketsCatalogProductZonesOptionFragmentArgs(__zones)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsCatalogProductZonesOptionFragmentArgs {
            val __zones : Array<ProductDetailZonesSelectionUiModel>?
            if (savedStateHandle.contains("zones")) {
                // The elements are read as Parcelables and converted the same way as in
                // fromBundle.
                __zones = savedStateHandle.get<Array<Parcelable>>("zones")
                    ?.map { it as ProductDetailZonesSelectionUiModel }?.toTypedArray()
                if (__zones == null) {
                    throw IllegalArgumentException("Argument \"zones\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"zones\" is missing and does not have an android:defaultValue")
            }
            return TicketsCatalogProductZonesOptionFragmentArgs(__zones)
        }
    }
}

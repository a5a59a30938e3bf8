/*
 * Carries the quantities navigation argument and converts it to and from a Bundle and a
 * SavedStateHandle. Both read paths require the key to be present and its value to be non-null.
 * They throw IllegalArgumentException with a different message for a missing key and for a null
 * value. They then rebuild a typed array element by element, because the stored value is read back
 * as an array of Parcelable. An empty array passes through unchanged.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.feature.tickets.catalog.model.ProductDetailQuantitiesSelectionUiModel

@StabilityInferred(parameters = 0)
data class TicketsCatalogProductQtyOptionFragmentArgs(
    val quantities: Array<ProductDetailQuantitiesSelectionUiModel>
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("quantities", this.quantities as Array<Parcelable>)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Stores the typed array as it is, whereas toBundle stores it as a Parcelable array.
        result.set("quantities", this.quantities)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketsCatalogProductQtyOptionFragmentArgs {
            // Sets the class loader before reading, so the parcelled model objects can be
            // recreated with this module's classes.
            bundle.classLoader = TicketsCatalogProductQtyOptionFragmentArgs::class.java.classLoader
            val __quantities : Array<ProductDetailQuantitiesSelectionUiModel>
            if (bundle.containsKey("quantities")) {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                val __quantitiesRaw =
                        bundle.getParcelableArray("quantities")
                __quantities = if (__quantitiesRaw != null) {
                    // Each element is cast on its own, so an element of another type throws
                    // ClassCastException here.
                    Array<ProductDetailQuantitiesSelectionUiModel>(__quantitiesRaw.size) { __quantitiesRaw[it] as ProductDetailQuantitiesSelectionUiModel }
                } else {
                    throw IllegalArgumentException("Argument \"quantities\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"quantities\" is missing and does not have an android:defaultValue")
            }
            return TicketsCatalogProductQtyOptionFragmentArgs(__quantities)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TicketsCatalogProductQtyOptionFragmentArgs {
            val __quantities : Array<ProductDetailQuantitiesSelectionUiModel>?
            if (savedStateHandle.contains("quantities")) {
                // Reads the value as an Array<Parcelable>? and copies it into a typed array, the
                // same way fromBundle does.
                val __quantitiesRaw = savedStateHandle.get<Array<Parcelable>?>("quantities")
                __quantities = if (__quantitiesRaw != null) {
                    Array<ProductDetailQuantitiesSelectionUiModel>(__quantitiesRaw.size) { __quantitiesRaw[it] as ProductDetailQuantitiesSelectionUiModel }
                } else {
                    throw IllegalArgumentException("Argument \"quantities\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"quantities\" is missing and does not have an android:defaultValue")
            }
            return TicketsCatalogProductQtyOptionFragmentArgs(__quantities)
        }
    }
}

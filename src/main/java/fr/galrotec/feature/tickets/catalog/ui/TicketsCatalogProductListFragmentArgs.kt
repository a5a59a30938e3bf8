/*
 * Holds the product list screen's two navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "isDemat" and "categoryType". Every conversion checks at
 * runtime whether CategoryType is Parcelable or Serializable and picks the matching storage path,
 * throwing UnsupportedOperationException if it is neither. Reading requires both keys to be
 * present and categoryType to be non-null; a missing key or a null value raises
 * IllegalArgumentException.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.domain.tickets.models.catalog.CategoryType
import java.io.Serializable

public data class TicketsCatalogProductListFragmentArgs(
    val isDemat: Boolean,
    val categoryType: CategoryType,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isDemat", this.isDemat)
        // The check is made on the class, not on the value: a Parcelable type goes through
        // putParcelable, otherwise a Serializable one through putSerializable, and a type that is
        // both takes the Parcelable path; an enum class is Serializable through java.lang.Enum.
        if (Parcelable::class.java.isAssignableFrom(CategoryType::class.java)) {
            result.putParcelable("categoryType", this.categoryType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CategoryType::class.java)) {
            result.putSerializable("categoryType", this.categoryType as Serializable)
        } else {
            throw UnsupportedOperationException(CategoryType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The handle takes the value as it is, without the type-specific put calls a Bundle needs.
        result.set("isDemat", this.isDemat)
        if (Parcelable::class.java.isAssignableFrom(CategoryType::class.java)) {
            result.set("categoryType", this.categoryType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CategoryType::class.java)) {
            result.set("categoryType", this.categoryType as Serializable)
        } else {
            throw UnsupportedOperationException(CategoryType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TicketsCatalogProductListFragmentArgs {
            // Setting the class loader first lets a Parcelable or Serializable categoryType be
            // rebuilt with this module's classes.
            bundle.classLoader = TicketsCatalogProductListFragmentArgs::class.java.classLoader
            val __isDemat : Boolean
            // isDemat has no default, so a bundle without the key fails here instead of getBoolean
            // quietly returning false.
            if (bundle.containsKey("isDemat")) {
                __isDemat = bundle.getBoolean("isDemat")
            } else {
                throw IllegalArgumentException("Required argument \"isDemat\" is missing and does not have an android:defaultValue")
            }
            val __categoryType : CategoryType?
            if (bundle.containsKey("categoryType")) {
                if (Parcelable::class.java.isAssignableFrom(CategoryType::class.java) ||
                        Serializable::class.java.isAssignableFrom(CategoryType::class.java)) {
                    // Bundle.get is untyped, so the cast throws ClassCastException if a value of
                    // another type was stored under this key.
                    __categoryType = bundle.get("categoryType") as CategoryType?
                } else {
                    throw UnsupportedOperationException(CategoryType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__categoryType == null) {
                    throw IllegalArgumentException("Argument \"categoryType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryType\" is missing and does not have an android:defaultValue")
            }
            return TicketsCatalogProductListFragmentArgs(__isDemat, __categoryType)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TicketsCatalogProductListFragmentArgs {
            // Nullable because a SavedStateHandle can hold an explicit null under a key that
            // contains() still reports as present, hence the separate null check.
            val __isDemat : Boolean?
            if (savedStateHandle.contains("isDemat")) {
                __isDemat = savedStateHandle["isDemat"]
                if (__isDemat == null) {
                    throw IllegalArgumentException("Argument \"isDemat\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isDemat\" is missing and does not have an android:defaultValue")
            }
            val __categoryType : CategoryType?
            if (savedStateHandle.contains("categoryType")) {
                if (Parcelable::class.java.isAssignableFrom(CategoryType::class.java) ||
                        Serializable::class.java.isAssignableFrom(CategoryType::class.java)) {
                    __categoryType = savedStateHandle["categoryType"]
                } else {
                    throw UnsupportedOperationException(CategoryType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__categoryType == null) {
                    throw IllegalArgumentException("Argument \"categoryType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryType\" is missing and does not have an android:defaultValue")
            }
            return TicketsCatalogProductListFragmentArgs(__isDemat, __categoryType)
        }
    }
}

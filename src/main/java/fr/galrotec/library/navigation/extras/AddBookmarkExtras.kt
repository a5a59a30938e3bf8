/*
 * Holds the parcelable payloads for adding a bookmark, one subclass per kind of target: stop area,
 * address, place, brand or rubric point of interest, or static point of interest. The sealed
 * hierarchy lets callers branch on the exact kind, and the companion extension derives a default
 * bookmark name from it.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AddBookmarkExtras : Parcelable {
    @Parcelize
    data class StopArea(
        val id: String,
        val name: String,
        val addressPostalCode: String,
        val addressCity: String,
        val latitude: Double,
        val longitude: Double,
    ) : AddBookmarkExtras()

    @Parcelize
    data class Address(
        val id: String,
        val address: String,
        val addressPostalCode: String?,
        val addressCity: String?,
        val latitude: Double,
        val longitude: Double,
    ) : AddBookmarkExtras()

    @Parcelize
    data class Place(
        val id: String,
        val name: String,
        val address: String?,
        val addressPostalCode: String?,
        val addressCity: String?,
        val categoryId: String?,
        val categoryLabel: String?,
        val subCategoryId: String?,
        val subCategoryLabel: String?,
        val latitude: Double,
        val longitude: Double,
    ) : AddBookmarkExtras()

    /**
     * Unlike the located kinds, this and RubricPoi carry no coordinates, only an optional distance
     * from a target.
     */
    @Parcelize
    data class BrandPoi(
        val id: String,
        val name: String,
        val icon: IconDarkLight?,
        val distanceFromTarget: Float?,
    ) : AddBookmarkExtras()

    @Parcelize
    data class RubricPoi(
        val id: String,
        val name: String,
        val icon: String?,
        val distanceFromTarget: Float?,
    ) : AddBookmarkExtras()

    @Parcelize
    data class StaticPoi(
        val id: String,
        val name: String,
        val address: String?,
        val addressPostalCode: String?,
        val addressCity: String?,
        val categoryIconId: String?,
        val latitude: Double,
        val longitude: Double,
    ) : AddBookmarkExtras()


    companion object {
        private fun joinNonBlank(vararg values: String?): String {
            // Nulls and blank strings are dropped before joining, so ("1 Main St", " ", null)
            // gives "1 Main St" with no stray separators.
            return values.mapNotNull { if (it?.isBlank() == true) null else it }.joinToString(", ")
        }

        // Only StopArea, Address and Place yield a name; every point-of-interest kind falls to
        // else and returns null.
        fun AddBookmarkExtras.getNameBookmarkValue(): String? {
            return when {
                this is StopArea -> name
                this is Address -> joinNonBlank(address, addressPostalCode, addressCity)
                this is Place -> name
                else -> null
            }
        }
    }
}

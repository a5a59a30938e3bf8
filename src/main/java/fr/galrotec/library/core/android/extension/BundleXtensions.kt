/*
 * Stores an enum in a Bundle as its ordinal, keyed by the enum class name, and reads it back; a
 * Bundle holds one value per enum type.
 */
package fr.galrotec.library.core.android.extension

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Enum<T>> Bundle.getEnumExtra(): T? {
    val extra = this.getInt(T::class.java.name, -1)
    // -1 marks a missing key because ordinals are never negative; a stored 2 returns the third
    // constant.
    return if (extra == -1) null else T::class.java.enumConstants?.get(extra)
}

inline fun <reified T : Parcelable> Bundle?.getParcelableCompat(name: String) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        this?.getParcelable(name, T::class.java)
    else
        this?.getParcelable<T>(name)

inline fun <reified T : Enum<T>> Bundle.putEnumExtra(target: T) {
    this.putInt(T::class.java.name, target.ordinal)
}

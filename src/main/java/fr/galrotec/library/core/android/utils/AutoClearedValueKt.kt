/*
 * Creates a fragment's auto-cleared delegate, using the provider's instance when non-null.
 */
@file:JvmName("AutoClearedValueKt")

package fr.galrotec.library.core.android.utils

import androidx.fragment.app.Fragment

fun <T : Any> Fragment.autoCleared(provider: AutoClearedProvider? = null) : AutoClearedValue<T> {
    return provider?.get(this) ?: AutoClearedValue(this)
}

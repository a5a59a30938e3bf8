package fr.galrotec.library.core.android.utils

/**
 * Activity result request codes may only use the lower 16 bits: keeps those.
 */
val Int.requestCode: Int
    get() = this and 0xFFFF

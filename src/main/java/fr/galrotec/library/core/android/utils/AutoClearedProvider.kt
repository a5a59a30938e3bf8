package fr.galrotec.library.core.android.utils

import androidx.fragment.app.Fragment

/**
 * Provider of autocleared values
 */
open class AutoClearedProvider {

    /**
     * Get the autocleared value attached to the fragment
     */
    open fun <T : Any> get(fragment: Fragment): AutoClearedValue<T> =
            AutoClearedValue(fragment)
}

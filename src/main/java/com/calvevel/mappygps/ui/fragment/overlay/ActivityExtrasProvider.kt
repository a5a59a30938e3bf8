/*
 * Supplies ViewModel creation extras from a caller's function, falling back to the hosting
 * activity's default extras.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val fragment: Fragment
): () -> CreationExtras {
    /**
     * The fallback runs only when no function was given, and it throws when the fragment is
     * detached.
     */
    override fun invoke(): CreationExtras =
        function?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}

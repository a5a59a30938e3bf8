/*
 * Yields ViewModel creation extras, taken from the supplied function if present and otherwise from
 * the hosting activity.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider2(
    private val function: (() -> CreationExtras)?,
    private val fragment: Fragment
): () -> CreationExtras {
    /**
     * requireActivity throws if the fragment has no activity yet, so invoke only while it is
     * attached.
     */
    override fun invoke(): CreationExtras =
        function?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}

/*
 * Hands out the hosting activity's default ViewModel factory each time it is invoked.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider2(
    private val fragment: Fragment
): () -> ViewModelProvider.Factory {
    /**
     * Requires an attached fragment, since requireActivity throws otherwise.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

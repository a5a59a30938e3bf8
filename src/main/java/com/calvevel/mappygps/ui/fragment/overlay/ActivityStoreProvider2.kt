/*
 * Returns the hosting activity's ViewModelStore and throws if the fragment is not attached to an
 * activity.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider2(
    private val fragment: Fragment
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

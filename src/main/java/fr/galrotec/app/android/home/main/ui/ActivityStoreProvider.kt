/*
 * Returns the host activity's view model store. requireActivity throws when the fragment is not
 * attached to an activity.
 */
package fr.galrotec.app.android.home.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(
    private val fragment: Fragment,
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

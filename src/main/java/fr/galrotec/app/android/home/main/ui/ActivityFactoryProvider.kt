/*
 * Returns the host activity's default view model factory on each call. requireActivity throws when
 * the fragment has no activity.
 */
package fr.galrotec.app.android.home.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(
    private val fragment: Fragment,
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

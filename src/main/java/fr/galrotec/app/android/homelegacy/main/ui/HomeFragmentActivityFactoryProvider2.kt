/*
 * Returns the hosting activity's default ViewModelProvider.Factory each time it is invoked.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Lambda de activityViewModels fournissant la ViewModelProvider.Factory de l'activité.
 */
class HomeFragmentActivityFactoryProvider2(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The activity is resolved at call time, so this fails with IllegalStateException when the
        // fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

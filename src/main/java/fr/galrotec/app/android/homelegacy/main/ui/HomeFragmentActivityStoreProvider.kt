package fr.galrotec.app.android.homelegacy.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Lambda de activityViewModels fournissant le ViewModelStore de l'activité.
 */
class HomeFragmentActivityStoreProvider(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    
    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

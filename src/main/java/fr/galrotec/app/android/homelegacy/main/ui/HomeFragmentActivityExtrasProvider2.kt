package fr.galrotec.app.android.homelegacy.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Lambda de activityViewModels fournissant les CreationExtras, par défaut celles de l'activité.
 */
class HomeFragmentActivityExtrasProvider2(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    
    /**
     * The activity's default extras are used only when no extrasProducer was given;
     * requireActivity needs an attached fragment.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}

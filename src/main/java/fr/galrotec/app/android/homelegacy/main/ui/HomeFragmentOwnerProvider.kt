package fr.galrotec.app.android.homelegacy.main.ui

import androidx.fragment.app.Fragment

/**
 * Lambda de viewModels fournissant le Fragment lui-même.
 */
class HomeFragmentOwnerProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {

    /**
     * The fragment itself is the owner, scoping view models to it.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}

/*
 * Builds the home screen's view binding by inflating FragmentHomeBinding with the captured
 * fragment's layout inflater.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import fr.galrotec.app.android.databinding.FragmentHomeBinding

/**
 * Lambda de viewBinding créant le FragmentHomeBinding.
 */
class HomeFragmentBindingFactory(
    private val fragment: Fragment,
) : Function1<Fragment, ViewBinding> {

    override fun invoke(frag: Fragment): ViewBinding {
        // The frag argument is ignored, and the layout is inflated without a parent view.
        return FragmentHomeBinding.inflate(fragment.layoutInflater)
    }
}

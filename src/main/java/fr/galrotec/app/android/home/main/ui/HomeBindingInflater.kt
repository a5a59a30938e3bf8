/*
 * Inflates the home layout binding with the layout inflater of the fragment given to the
 * constructor; the fragment passed to invoke is not used.
 */
package fr.galrotec.app.android.home.main.ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import fr.galrotec.app.android.databinding.FragmentHomeBinding

class HomeBindingInflater(
    private val fragment: Fragment,
) : ((Fragment) -> ViewBinding) {
    override fun invoke(fragment: Fragment): ViewBinding = FragmentHomeBinding.inflate(this.fragment.layoutInflater)
}

/*
 * Returns the host activity's default ViewModel provider factory each time it is called.
 */
package fr.galrotec.feature.route.roadmap.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** A reference for ViewModel provider factory. */
class ProviderFactoryOfActivity(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // Throws IllegalStateException if the fragment is detached.
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}

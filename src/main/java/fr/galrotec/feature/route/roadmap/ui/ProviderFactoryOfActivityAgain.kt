/*
 * Looks up the host activity's default ViewModel provider factory on every invocation rather than
 * caching it.
 */
package fr.galrotec.feature.route.roadmap.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** A reference for ViewModel provider factory. */
class ProviderFactoryOfActivityAgain(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // Needs an attached fragment; requireActivity throws otherwise.
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}

/*
 * Lambda-backed source of ViewModel creation extras; with no lambda, it reads the host activity's
 * default creation extras.
 */
package fr.galrotec.feature.route.roadmap.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** A reference for ViewModel creation extras. */
class CreationExtrasOfActivityAgain(
  private val function: (() -> CreationExtras)?,
  private val fragment: Fragment,
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // Only valid while attached, since requireActivity throws otherwise.
    return function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}

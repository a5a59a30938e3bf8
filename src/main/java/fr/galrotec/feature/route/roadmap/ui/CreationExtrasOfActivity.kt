/*
 * Supplies ViewModel creation extras from the given lambda when present, otherwise from the host
 * activity's defaults.
 */
package fr.galrotec.feature.route.roadmap.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** A reference for ViewModel creation extras. */
class CreationExtrasOfActivity(
  private val function: (() -> CreationExtras)?,
  private val fragment: Fragment,
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // requireActivity throws IllegalStateException if the fragment is not attached to an activity.
    return function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}

/*
 * Gives the host activity's ViewModelStore, so ViewModels kept there are shared with the activity
 * and its other fragments.
 */
package fr.galrotec.feature.route.roadmap.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** A reference for ViewModel store. */
class ViewModelStoreOfActivityAgain(private val fragment: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    // Call only while the fragment is attached.
    return fragment.requireActivity().viewModelStore
  }
}

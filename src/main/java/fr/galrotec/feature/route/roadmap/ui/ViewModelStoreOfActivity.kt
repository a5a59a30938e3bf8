/*
 * Returns the host activity's ViewModelStore, scoping ViewModels to the activity rather than the
 * fragment.
 */
package fr.galrotec.feature.route.roadmap.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** A reference for ViewModel store. */
class ViewModelStoreOfActivity(private val fragment: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    // requireActivity throws while the fragment is detached.
    return fragment.requireActivity().viewModelStore
  }
}

package fr.galrotec.feature.route.roadmap.ui

import androidx.fragment.app.Fragment

/** A reference of a fragment. */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
  /**
   * Returns the same fragment instance on every call, never a new one.
   */
  override fun invoke(): Fragment {
    return fragment
  }
}

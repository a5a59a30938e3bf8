/*
 * Returns the fragment given to the constructor on every call.
 */
package fr.galrotec.app.android.home.main.ui

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment,
) : (() -> Fragment) {
    override fun invoke(): Fragment = fragment
}

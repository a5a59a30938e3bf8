/*
 * Returns the same fragment instance it received, every time it is invoked.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(
    private val fragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment = fragment
}

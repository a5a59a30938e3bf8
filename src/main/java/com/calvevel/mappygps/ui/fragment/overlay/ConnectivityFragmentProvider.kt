/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.fragment.app.Fragment

class ConnectivityFragmentProvider(
    private val fragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment = fragment
}

/*
 * Returns the extras produced by the given producer when one is supplied, otherwise the host
 * activity's default view model creation extras. requireActivity throws when the fragment is
 * detached.
 */
package fr.galrotec.app.android.home.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}

/*
 * Returns the producer's creation extras, falling back to the host activity's defaults when no
 * producer exists or it returns null.
 */
package fr.galrotec.feature.route.search.ui

class CreationExtrasSupplier2(
    private val extrasProducer: Function0<androidx.lifecycle.viewmodel.CreationExtras?>?,
    private val fragment: androidx.fragment.app.Fragment,
) : Function0<androidx.lifecycle.viewmodel.CreationExtras> {

    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}

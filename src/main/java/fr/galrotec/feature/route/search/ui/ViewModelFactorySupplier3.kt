/*
 * Returns the host activity's default view model factory; requireActivity throws when the fragment
 * is detached.
 */
package fr.galrotec.feature.route.search.ui

class ViewModelFactorySupplier3(
    private val fragment: androidx.fragment.app.Fragment,
) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {

    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}

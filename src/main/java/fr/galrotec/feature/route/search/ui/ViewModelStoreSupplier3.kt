/*
 * Returns the host activity's view model store, so view models live at activity scope.
 */
package fr.galrotec.feature.route.search.ui

class ViewModelStoreSupplier3(
    private val fragment: androidx.fragment.app.Fragment,
) : Function0<androidx.lifecycle.ViewModelStore> {

    override fun invoke() = fragment.requireActivity().viewModelStore
}

package fr.galrotec.app.android.homelegacy.main.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda fournissant le ViewModelStore.
 * Le paramètre capturé (owner) est passé via le constructeur.
 */
class HomeFragmentViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    
    /**
     * The store is read through the lazy owner, resolving it on first call.
     */
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}

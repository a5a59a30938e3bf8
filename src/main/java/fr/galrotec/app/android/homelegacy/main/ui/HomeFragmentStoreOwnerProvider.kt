package fr.galrotec.app.android.homelegacy.main.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda de viewModels fournissant le ViewModelStoreOwner.
 * Le paramètre capturé (ownerProducer) est passé via le constructeur.
 */
class HomeFragmentStoreOwnerProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    
    /**
     * ownerProducer runs anew on every call; nothing is cached here.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}

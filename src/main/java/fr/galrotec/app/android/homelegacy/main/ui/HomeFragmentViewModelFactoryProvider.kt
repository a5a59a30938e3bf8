package fr.galrotec.app.android.homelegacy.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda fournissant la ViewModelProvider.Factory par défaut.
 * Les paramètres capturés (fragment et owner) sont passés via le constructeur.
 */
class HomeFragmentViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Prefers the owner's default factory and falls back to the fragment's; reading
        // owner.value resolves the lazy owner.
        return if (owner.value is HasDefaultViewModelProviderFactory) {
            (owner.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }!!
    }
}

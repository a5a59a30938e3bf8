/*
 * Supplies the ViewModel factory for a fragment: the lazily resolved store owner's default factory
 * when it has one, otherwise the fragment's own default factory.
 */
package fr.galrotec.feature.route.roadmap.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentViewModelFactoryProducer(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * Reading lazy.value here forces the owner to be resolved on the first factory request.
     */
    override fun invoke(): ViewModelProvider.Factory {
        (lazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?.let { return it }

        return fragment.defaultViewModelProviderFactory
    }
}

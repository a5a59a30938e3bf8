/*
 * Chooses a ViewModel factory: the lazily resolved owner's default factory if it provides one,
 * else the fragment's default factory.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryProvider(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {
    /**
     * Reading lazy.value resolves the owner; an owner lacking a default factory casts to null and
     * triggers the fallback.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}

/*
 * Chooses the ViewModelProvider.Factory for a ViewModel: the lazily resolved owner's default
 * factory if it offers one, otherwise the fragment's own default factory.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class InlinedViewModelsDefault5(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory {
    /**
     * A null from the let, for an owner without defaults, selects the fragment's factory.
     */
    override operator fun invoke(): ViewModelProvider.Factory = ownerLazy.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory else null
    } ?: fragment.defaultViewModelProviderFactory
}

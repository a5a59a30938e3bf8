/*
 * Supplies the CreationExtras for creating a ViewModel, preferring an explicit producer over
 * extras taken from a lazily resolved owner.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class InlinedViewModelsDefault4(private val extrasProducer: (() -> CreationExtras)?, private val ownerLazy: Lazy<ViewModelStoreOwner>): () -> CreationExtras {
    /**
     * The owner is forced only when no producer was given; an owner without defaults yields
     * CreationExtras.Empty.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (ownerLazy.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory)
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    })
}

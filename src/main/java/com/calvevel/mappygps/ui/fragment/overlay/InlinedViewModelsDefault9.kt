/*
 * Produces CreationExtras for ViewModel creation: the given producer's result if there is one,
 * else the lazily resolved owner's default extras.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class InlinedViewModelsDefault9(private val extrasProducer: (() -> CreationExtras)?, private val ownerLazy: Lazy<ViewModelStoreOwner>): () -> CreationExtras {
    /**
     * Without a producer the owner is forced; an owner lacking defaults gives
     * CreationExtras.Empty.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (ownerLazy.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory)
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    })
}

/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call forces ownerLazy and
 * later calls reuse that owner.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class InlinedViewModelsDefault8(private val ownerLazy: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}

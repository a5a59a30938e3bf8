/*
 * Forwards each call to the given producer; nothing is cached, so every call reruns it.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.lifecycle.ViewModelStoreOwner

internal class InlinedViewModelsDefault7(private val producer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = producer()
}

/*
 * Supplies ViewModel creation extras from a caller's function, or else from the lazily resolved
 * owner's defaults, or else empty extras.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ConnectivityExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    /**
     * Reading lazy.value resolves the owner on first use, but only when no function was given.
     */
    override fun invoke(): CreationExtras =
        function?.invoke()
            ?: lazy.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    // Owners without default factory support add no extras.
                    CreationExtras.Empty
                }
            }
}

/*
 * Wraps a function yielding a ViewModelStoreOwner and calls it again on every invocation without
 * caching.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.lifecycle.ViewModelStoreOwner

class ConnectivityOwnerProvider(
    private val function: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = function()
}

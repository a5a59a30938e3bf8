/*
 * Supplies the ViewModelStore of the lazily resolved owner; the first call forces that owner to
 * resolve.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ConnectivityStoreProvider(
    private val lazy: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}

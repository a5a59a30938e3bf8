/*
 * Delegates to the given owner-producing function on each call and keeps no result between calls.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val function: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = function()
}

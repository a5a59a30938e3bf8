/*
 * Wraps a store-owner lambda and re-invokes it on every call, so nothing is cached here.
 */
package fr.galrotec.feature.route.roadmap.ui

import androidx.lifecycle.ViewModelStoreOwner

/** Store owner local provider. */
class StoreOwnerProvider(private val function: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return function.invoke()
  }
}

/*
 * Resolves creation extras in order: the given lambda, then the lazily obtained owner's defaults,
 * then CreationExtras.Empty.
 */
package fr.galrotec.feature.route.roadmap.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Inner local reference for view model creation extras. */
class LazyCreationExtras(
  private val function: (() -> CreationExtras)?,
  private val lazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // Reading lazy.value creates the owner on first use; owners without a default factory fall
    // through to Empty.
    return function?.invoke()
      ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
  }
}

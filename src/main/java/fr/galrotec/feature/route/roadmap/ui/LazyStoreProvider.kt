package fr.galrotec.feature.route.roadmap.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Inner local reference for view model store. */
class LazyStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
  /**
   * The first call initializes the lazy owner, and later calls reuse it.
   */
  override fun invoke(): ViewModelStore {
    return lazy.value.viewModelStore
  }
}

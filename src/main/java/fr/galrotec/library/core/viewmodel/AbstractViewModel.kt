/*
 * Requires view models to save their state into a Bundle and to restore it with a callback.
 */
package fr.galrotec.library.core.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel

abstract class AbstractViewModel: ViewModel() {

    abstract fun save(bundle: Bundle)
    abstract fun restore(bundle: Bundle, block: () -> Unit = {})
}

package fr.galrotec.library.core.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel

/**
 * Abstract ViewModel whose state is saved to and restored from a [Bundle].
 */
abstract class AbstractAndroidViewModel : ViewModel() {
    /**
     * Listener defaults to a no-op, so callers needing no callback may omit it.
     */
    abstract fun restore(restoredBundle: Bundle, listener:() -> Unit = {})
    abstract fun save(outState: Bundle)
}

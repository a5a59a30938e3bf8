/*
 * A sealed state wrapper whose Loading and Ready variants both carry an optional data value.
 */
package fr.galrotec.library.core.viewmodel

sealed class StateData<T> {
    abstract val data: T?
    data class Loading<T>(override val data: T? = null) : StateData<T>()
    data class Ready<T>(override val data: T?) : StateData<T>()
}

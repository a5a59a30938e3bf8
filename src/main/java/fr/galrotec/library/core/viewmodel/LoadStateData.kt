/*
 * Snapshot of a load whose private status is read only through the success, loading and error
 * flags, with an optional error code and data.
 */
package fr.galrotec.library.core.viewmodel

data class LoadStateData<T> @JvmOverloads constructor (
    private val status: Status,
    val errorCode: IsErrorCode? = null,
    val data: T? = null
) {

    val success: Boolean
        get() = status == Status.SUCCESS
    val loading: Boolean
        get() = status == Status.LOADING
    val error: Boolean
        get() = status == Status.ERROR
}

package com.calvevel.mappygps.utils.extensions

import androidx.lifecycle.MutableLiveData

/**
 * Posts the value only when it differs from the current value by equals.
 */
internal fun <T> MutableLiveData<T>.updateIfNeeded(value: T) {
    if (this.value != value) {
        this.postValue(value)
    }
}

/*
 * Exposes the owning Application as a Context on any AndroidViewModel.
 */
package com.calvevel.mappygps.utils.extensions

import android.content.Context
import androidx.lifecycle.AndroidViewModel

val AndroidViewModel.context: Context
    get() = getApplication()

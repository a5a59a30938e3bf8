/*
 * Lets an Activity declare a binding with `by viewBinding<T>()`, passing the reified binding class
 * to ActivityViewBindingDelegate, and is declared to throw NoSuchMethodException.
 */
@file:JvmName("ActivityExKt")

package com.calvevel.calvevel_common_ui.utils.extention

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.calvevel.calvevel_common_ui.binding.ActivityViewBindingDelegate

@Throws(NoSuchMethodException::class)
inline fun <reified T : ViewBinding> Activity.viewBinding() =
    ActivityViewBindingDelegate(T::class.java)

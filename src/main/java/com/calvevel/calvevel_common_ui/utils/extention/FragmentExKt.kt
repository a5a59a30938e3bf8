/*
 * Lets a Fragment declare a binding with `by viewBinding<T>()`, passing the reified binding class
 * and the fragment itself to FragmentViewBindingDelegate, and is declared to throw
 * NoSuchMethodException.
 */
@file:JvmName("FragmentExKt")

package com.calvevel.calvevel_common_ui.utils.extention

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.calvevel.calvevel_common_ui.binding.FragmentViewBindingDelegate

@Throws(NoSuchMethodException::class)
inline fun <reified T : ViewBinding> Fragment.viewBinding() =
    FragmentViewBindingDelegate(T::class.java, this)

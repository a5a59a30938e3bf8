/*
 * Builds view-binding accessors. The fragment variants wrap FragmentViewBindingDelegate so the
 * binding is cleared with the view. The activity and dialog variants use unsynchronized lazy, and
 * the ViewGroup variant inflates immediately.
 */
@file:JvmName("FragmentViewBindingDelegateKt")

package fr.galrotec.library.core.android.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.bindViewBinding(
    viewBindingFactory: (View) -> T,
    viewGetter: () -> View = { requireView() }
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this) {
    // requireView runs only when the binding is first read, so the first read must come after the
    // view exists.
    viewBindingFactory(viewGetter())
}

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (inflater: LayoutInflater) -> T
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this) {
    // Inflates a new layout from the fragment's inflater rather than binding the fragment's
    // current view.
    viewBindingFactory(layoutInflater)
}

fun <T : ViewBinding> AppCompatActivity.viewBinding(
    bindingInflater: (inflater: LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) { bindingInflater(layoutInflater) }


/**
 * Lazily inflates a view binding with the dialog fragment's layout inflater.
 */
fun <T : ViewBinding> DialogFragment.viewBinding(
    factory: (inflater: LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) { factory(layoutInflater) }


fun <T : ViewBinding> ViewGroup.viewBinding(
    factory: ((LayoutInflater, ViewGroup, Boolean) -> T)
): T = factory(LayoutInflater.from(context), this, false)

/*
 * Finds the RecyclerView shown inside ViewPager2 pages. It takes the pager's first child as its
 * internal RecyclerView, then the view holder at each adapter position.
 */
package fr.galrotec.library.design.extension

import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A page counts only if its item view is a RecyclerView or has exactly one direct RecyclerView
 * child. Pages not laid out, or with none or several such children, give null.
 */
private fun findRecyclerViewInPage(view: RecyclerView, position: Int): RecyclerView? =
    when (val childView = view.findViewHolderForAdapterPosition(position)?.itemView) {
        is RecyclerView -> childView
        is ViewGroup -> childView.children.filterIsInstance<RecyclerView>().singleOrNull()
        else -> null
    }

fun ViewPager2.getCurrentRecyclerView() = (getChildAt(0) as? RecyclerView)
    ?.let { recyclerView -> findRecyclerViewInPage(recyclerView, currentItem) }

/**
 * Checks every adapter position except currentItem; with 3 pages on item 1 it looks up 0 and 2.
 * Without an adapter the range is empty.
 */
fun ViewPager2.getOtherRecyclerViews() = getChildAt(0)
    ?.let { if (it is RecyclerView) it else null }
    ?.let { recyclerView ->
        (0 until (adapter?.itemCount ?: 0))
            .filter { it != currentItem }
            .mapNotNull { findRecyclerViewInPage(recyclerView, it) }

    } ?: listOf()

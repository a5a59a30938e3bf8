/*
 * Serves a fixed, prebuilt list of step fragments to the pager: the count is the list size and
 * position n returns the n-th fragment.
 */
package fr.galrotec.library.slideshow.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the current page's fragment reaches RESUMED, so the layout's ON_RESUME observer fires as a
 * page becomes current.
 */
class SlideshowPageAdapter(fragmentManager: FragmentManager, private val fragments: List<SlideshowStepFragment>) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = fragments.size
    override fun getItem(position: Int): Fragment = fragments[position]
}

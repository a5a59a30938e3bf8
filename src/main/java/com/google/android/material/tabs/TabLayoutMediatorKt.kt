/*
 * Keeps a View-based TabLayout and a Compose PagerState in step in both directions. The composable
 * rebuilds every tab from the list whenever the layout, list or state changes, then selects the
 * tab for the current page. A separate disposable effect sets up the live binding. It launches
 * three snapshotFlow collectors that push scroll activity, page changes and offset fractions into
 * the layout, and adds a listener that animates the pager to a tapped tab. Disposing removes the
 * listener and cancels the three collectors.
 */
package com.google.android.material.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
public fun <T> TabLayoutMediator(
	tabLayout: TabLayout,
	pagerState: PagerState,
	tabs: List<T>,
	configureTab: (TabLayout.Tab, T) -> Unit
) {
	LaunchedEffect(tabLayout, tabs, pagerState) {
		tabLayout.removeAllTabs()
		tabs.forEach { tabItem ->
			val newTab = tabLayout.newTab()
			configureTab(newTab, tabItem)
			tabLayout.addTab(newTab, false)
		}
		// Sync selection
		if (tabs.isNotEmpty()) {
			// Clamps the page to the last tab, so with currentPage 5 and 3 tabs, tab 2 is
			// selected.
			val target = min(pagerState.currentPage, tabLayout.tabCount - 1)
			if (target != tabLayout.selectedTabPosition) {
				tabLayout.selectTab(tabLayout.getTabAt(target))
			}
		}
	}

	val scope = rememberCoroutineScope()
	DisposableEffect(scope, tabLayout, pagerState) {
		bindTabLayout(scope, tabLayout, pagerState, this)
	}
}

private fun bindTabLayout(
    scope: CoroutineScope,
    layout: TabLayout,
    state: PagerState,
    disposableEffectScope: DisposableEffectScope
): DisposableEffectResult {
	val scrollStateJob = scope.launch {
		snapshotFlow { state.isScrollInProgress }.collect { isInProgress ->
			layout.updateViewPagerScrollState(if (isInProgress) 1 else 0)
		}
	}

	val currentPageJob = scope.launch {
		snapshotFlow { state.currentPage }.collect { page ->
			if (layout.selectedTabPosition != page) {
				// A page with no matching tab returns null and changes nothing.
				layout.getTabAt(page)?.let { tab ->
					layout.selectTab(tab, true)
				}
			}
		}
	}

	val offsetJob = scope.launch {
		snapshotFlow { state.currentPageOffsetFraction }.collect { offset ->
			val page = state.currentPage
			val itemCount = layout.tabCount
			// On the last page the offset is negated and divided by the tab count: with 4 tabs, an
			// offset of 0.2 on page 3 becomes -0.05.
			val fixedOffset = if (page == itemCount - 1) -offset / itemCount else offset

			layout.setScrollPosition(
				page,
				fixedOffset,
				true,
				true,
				false,
			)
		}
	}

	val initialOffset = state.currentPageOffsetFraction
	// Places the indicator at the pager's position right away, without waiting for the collectors
	// to emit.
	layout.setScrollPosition(state.currentPage, initialOffset, true)

	val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
		private val animating = AtomicBoolean(false)
		override fun onTabSelected(tab: TabLayout.Tab) {
			scope.launch {
				// While one animation runs, further taps are ignored, and finally clears the flag
				// even on cancellation.
				if (animating.compareAndSet(false, true)) {
					try {
						state.animateScrollToPage(tab.position)
					} finally {
						animating.set(false)
					}
				}
			}
		}

		// Tapping the selected tab again also scrolls the pager to it.
		override fun onTabReselected(tab: TabLayout.Tab) {
			onTabSelected(tab)
		}

		override fun onTabUnselected(tab: TabLayout.Tab) {}
	}
	layout.addOnTabSelectedListener(onTabSelectedListener)

	return object : DisposableEffectResult {
		override fun dispose() {
			// The listener is removed and the collectors are cancelled.
			layout.removeOnTabSelectedListener(onTabSelectedListener)
			scrollStateJob.cancel()
			currentPageJob.cancel()
			offsetJob.cancel()
		}
	}
}

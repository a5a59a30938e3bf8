/*
 * Wraps a factory that builds the Fragment for bottom-sheet content.
 */
package com.calvevel.mappygps

import androidx.fragment.app.Fragment

data class BottomSheetContent(val contentFragmentFactory: () -> Fragment)

/*
 * A FrameLayout that hands its own CustomBottomSheetBehavior to a parent CoordinatorLayout through
 * AttachedBehavior, without any layout attribute.
 */
package fr.galrotec.feature.aroundme.ui

import android.content.Context
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import fr.galrotec.library.design.ui.behavior.CustomBottomSheetBehavior

class BottomSheetFrameLayout(context: Context) : FrameLayout(context), CoordinatorLayout.AttachedBehavior {
    /**
     * Created once per view, so getBehavior returns the same instance on every call.
     */
    private val sheetBehavior = CustomBottomSheetBehavior<FrameLayout>()
    override fun getBehavior(): CustomBottomSheetBehavior<FrameLayout> = sheetBehavior
}

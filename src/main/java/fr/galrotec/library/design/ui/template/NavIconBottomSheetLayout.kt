/*
 * Coordinator layout that inflates a fixed template, then fills its ViewStub with the layout given
 * by the required layout attribute. That inflated root must carry a BottomSheetBehavior, which is
 * kept along with the sheet. Each window-insets dispatch passes the top system inset to
 * applyWindowInsetTop. That method resizes the status bar background, sets the sheet's margins and
 * expanded offset, and pushes the navigation icon down.
 */
package fr.galrotec.library.design.ui.template

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.view.WindowInsets
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.updateMargins

/**
 * Screen Template with Navigation Icon and Bottom Sheet for content.
 */
class NavIconBottomSheetLayout : CoordinatorLayout {

	private val stub: ViewStub
	private val bottomSheet: View
	private val bottomSheetBehavior: BottomSheetBehavior<View>

	private val statusBarBackground: View
	private val navIcon: View

	/**
	 * Read from resources on each access, not cached.
	 */
	private val navBtnMargin: Int get() = resources.getDimensionPixelSize(R.dimen.nav_icon_margin)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		// Must come before the findViewById calls, which look up views from this template.
		inflate(context, R.layout.template_nav_icon_bottom_sheet_layout, this)
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavIconBottomSheetLayout, 0, 0)

		stub = findViewById(R.id.template_bottom_sheet_stub)
		// Throws if the layout attribute is missing, so it is required.
		stub.layoutResource = typedArray.getResourceIdOrThrow(R.styleable.NavIconBottomSheetLayout_layout)

		val bottomSheetFrame = stub.inflate()
		bottomSheet = bottomSheetFrame
		// The stub's root must implement AttachedBehavior with a BottomSheetBehavior, or these
		// casts throw.
		val behavior = (bottomSheetFrame as CoordinatorLayout.AttachedBehavior).behavior
		@Suppress("UNCHECKED_CAST")
		bottomSheetBehavior = (behavior as BottomSheetBehavior<View>)

		statusBarBackground = findViewById(R.id.template_status_bar_background)
		navIcon = findViewById(R.id.template_nav_icon)

		typedArray.recycle()
	}

	fun applyWindowInsetTop(height: Int) {
		bottomSheet.updateMargins(null, null, null, height)
		// Stops the expanded sheet from rising under the top inset.
		bottomSheetBehavior.expandedOffset = height
		statusBarBackground.layoutParams.height = height
		// Icon sits below the inset plus the standard nav icon margin.
		navIcon.updateMargins(null, height + navBtnMargin, null, null)
	}

	fun getBottomSheet(): View = bottomSheet

	override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
		val topInset = WindowInsetsCompat.toWindowInsetsCompat(insets).systemWindowInsetTop
		applyWindowInsetTop(topInset)
		// The insets are passed on unchanged after use.
		return super.onApplyWindowInsets(insets)
	}

	fun setOnNavIconClickListener(actionHandler: (View) -> Unit) {
		navIcon.setDebouncedOnClickListener(actionHandler)
	}
}

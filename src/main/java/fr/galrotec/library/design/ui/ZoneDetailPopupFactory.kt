/*
 * Builds a dismissable popup card that shows a title, a description and an illustration given as
 * resource ids. createPopup inflates popup_detail and fills it. It wraps the view in a PopupWindow
 * as wide as the display minus a margin on each side, with a card background and elevation. The
 * popup closes on a touch outside it or on its close icon. The caller shows the returned window.
 */
package fr.galrotec.library.design.ui

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.dpToPxF
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import javax.inject.Inject

class ZoneDetailPopupFactory @Inject constructor() {

    private fun inflateDetailView(
        context: Context,
        @StringRes title: Int,
        @StringRes description: Int,
        @DrawableRes illustration: Int
    ): View {
        // Inflated without a parent, so the root's layout params are not applied; the PopupWindow
        // sets the size instead.
        return LayoutInflater.from(context).inflate(R.layout.popup_detail, null, false).apply {
            val titleTextView = findViewById<TextView>(R.id.popup_detail_title)
            val descriptionTextView = findViewById<TextView>(R.id.popup_detail_description)
            val illustrationImageView = findViewById<ImageView>(R.id.popup_detail_illustration)
            titleTextView.text = context.getString(title)
            descriptionTextView.text = context.getString(description)
            illustrationImageView.apply {
                // Clips the illustration to its view outline, such as the rounded corners of its
                // background.
                clipToOutline = true
                setImageResource(illustration)
            }
        }
    }

    fun createPopup(
        context: Context,
        @StringRes title: Int,
        @StringRes description: Int,
        @DrawableRes illustration: Int
    ): PopupWindow {

        val detailPopupView =
            inflateDetailView(context, title, description, illustration)

        val detailPopupWindow = PopupWindow(
            detailPopupView,
            Resources.getSystem().displayMetrics.widthPixels - (horizontalMarginPx * 2),
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Needed so that touches outside the popup arrive as ACTION_OUTSIDE to the interceptor
            // below.
            isOutsideTouchable = true
            setBackgroundDrawable(context.getDrawableCompat(R.drawable.card_bg))
            elevation = elevationPx
            // Returns false so every event still goes through the popup's normal handling after
            // the outside check.
            setTouchInterceptor { touchedView: View, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    dismiss()
                    detailPopupView.performClick()
                }
                false
            }
        }

        // Debounced, so a rapid second tap on the close icon doesn't run the listener again.
        detailPopupView.findViewById<View>(R.id.popup_detail_close_icon)
            .setDebouncedOnClickListener { view ->
                detailPopupWindow.dismiss()
            }

        return detailPopupWindow
    }

    companion object {
        private val horizontalMarginPx = 8.dpToPx
        private val elevationPx = 16.dpToPxF
    }
}

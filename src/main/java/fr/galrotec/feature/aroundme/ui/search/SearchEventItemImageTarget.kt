/*
 * Glide target that sizes an ImageView to match a loaded drawable and then shows it.
 */
package fr.galrotec.feature.aroundme.ui.search

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import fr.galrotec.library.design.extension.dpToPx

internal class SearchEventItemImageTarget internal constructor(
    private val view: ImageView
) : CustomTarget<Drawable>() {

    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
        // Intrinsic width and height are converted with dpToPx, so a 24 by 24 drawable gets the
        // pixel size of 24 dp.
        view.layoutParams.width = drawable.intrinsicWidth.dpToPx
        view.layoutParams.height = drawable.intrinsicHeight.dpToPx
        view.setImageDrawable(drawable)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Nothing to do here
    }
}

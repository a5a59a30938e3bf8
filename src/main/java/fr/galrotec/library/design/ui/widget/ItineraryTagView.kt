/*
 * Renders a tag as a horizontal row. setTagInfo writes the name, the accessibility label and the
 * colors into the bound views, and drives an optional icon through Glide. The layout's views
 * become children of this LinearLayout, whose orientation and gravity are fixed in init.
 */
package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorInt

import com.bumptech.glide.Glide

import fr.galrotec.library.design.databinding.ItineraryTagViewBinding

/**
 * A View that shows a tag: its name, colors and an optional icon.
 */
class ItineraryTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    data class TagInfo(
        val name: String,
        val accessibilityName: String,
        @ColorInt val backgroundColor: Int,
        @ColorInt val textColor: Int,
        val iconUrl: String?
    )

    private val binding = ItineraryTagViewBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setTagInfo(tagInfo: TagInfo) {
        binding.apply {
            root.contentDescription = tagInfo.accessibilityName
            itineraryTagText.text = tagInfo.name
            itineraryTagText.setTextColor(tagInfo.textColor)
            // The background keeps its drawable and is tinted with one color for every state.
            itineraryTagText.backgroundTintList = ColorStateList.valueOf(tagInfo.backgroundColor)
            // The icon is loaded asynchronously by Glide; a null URL clears and hides the
            // icon.
            tagInfo.iconUrl?.let {
                // The icon is made visible before the load starts, so the image appears as soon as
                // Glide delivers it.
                itineraryTagIcon.visibility = View.VISIBLE
                Glide.with(context).load(it).into(itineraryTagIcon)
            } ?: run {
                // Clearing cancels any load still pending from an earlier call, so an old icon
                // cannot show up later.
                Glide.with(context).clear(itineraryTagIcon)
                itineraryTagIcon.visibility = View.GONE
            }
        }
    }
}
